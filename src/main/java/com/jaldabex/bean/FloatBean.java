package com.jaldabex.bean;

/**
 * One button of the float window: the page it opens.
 */
public class FloatBean {

	/**
	 * Null until set; this class has no default page.
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
