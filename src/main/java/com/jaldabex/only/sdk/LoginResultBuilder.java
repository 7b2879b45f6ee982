package com.jaldabex.only.sdk;

import com.alibaba.fastjson.JSON;

/**
 * Turns a channel's login arguments into the game's LoginResult.
 */
public class LoginResultBuilder {

	/**
	 * sid is the arguments as JSON; expansion is their channel tag.
	 */
	public static LoginResult create(ChannelLoginArgs args) {
		// args must not be null; the JSON holds every field the args expose.
		return new LoginResult(JSON.toJSONString(args), args.getChannelTag());
	}
}
