/*
 * Mutable holder for a channel tag and an SDK version string, with protected fields so subclasses
 * can read them.
 */
package com.jaldabex.only.sdk;

public class ChannelLoginArgs {
	
	protected String channelTag;
	protected String sdkVersion;
	
	public String getChannelTag() {
		return channelTag;
	}
	public void setChannelTag(String channelTag) {
		this.channelTag = channelTag;
	}
	public String getSdkVersion() {
		return sdkVersion;
	}
	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

}
