/*
 * Serializable request for a third-party platform, parsed from page JSON in UserActivity. tpname
 * picks the AccountPlugin, the whole object is passed to that plugin, and type decides whether the
 * request counts as an account bind.
 */
package com.jaldabex.bean;

import java.io.Serializable;

public class ThirdPartyPlatform implements Serializable {

	private String tpname;

	private String ppurl;

	private String tpAppId;

	private String tpArgs;

	/**
	 * Starts as "login"; Helper.isAccountBindOp judges this value, so the parsed JSON decides
	 * whether binding goes ahead.
	 */
	private String type = "login";

	public String getTpname() {
		return tpname;
	}

	public void setTpname(String tpname) {
		this.tpname = tpname;
	}

	public String getPpurl() {
		return ppurl;
	}

	public void setPpurl(String ppurl) {
		this.ppurl = ppurl;
	}

	public String getTpAppId() {
		return tpAppId;
	}

	public void setTpAppId(String tpAppId) {
		this.tpAppId = tpAppId;
	}

	public String getTpArgs() {
		return tpArgs;
	}

	public void setTpArgs(String tpArgs) {
		this.tpArgs = tpArgs;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
