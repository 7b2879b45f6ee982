package com.jaldabex.only;

import com.jaldabex.SdkTestCase;
import com.jaldabex.only.sdk.IOnlySDKListener;
import com.jaldabex.only.sdk.LoginResult;
import com.jaldabex.only.sdk.OnlySDK;

import java.util.ArrayList;
import java.util.List;

/** Starts the channel layer on the game's activity, with a listener that records what it hears. */
public abstract class ChannelTestCase extends SdkTestCase {

	/**
	 * Result codes in arrival order, so tests can compare the whole sequence through toString,
	 * e.g. "[1, 8]".
	 */
	protected final List<Integer> heard = new ArrayList<Integer>();
	protected final List<LoginResult> logins = new ArrayList<LoginResult>();

	/**
	 * The listener is set before init so that the code init reports is recorded too.
	 */
	protected void startChannel() {
		OnlySDK.getInstance().setSDKListener(new IOnlySDKListener() {
			@Override
			public void onResult(int code, String msg) {
				heard.add(code);
			}

			@Override
			public void onLoginResult(LoginResult loginResult) {
				logins.add(loginResult);
			}
		});
		OnlySDK.getInstance().init(game);
	}
}
