package com.facebook.share;

/** Stand-in for the Facebook SDK: the outcome of a share dialog. */
public interface Sharer {
	class Result {
		private final String postId;

		public Result(String postId) {
			this.postId = postId;
		}

		public String getPostId() {
			return postId;
		}
	}
}
