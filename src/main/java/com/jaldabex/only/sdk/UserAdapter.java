package com.jaldabex.only.sdk;

/**
 * No-op base for user components: a channel overrides only what it supports.
 */
public abstract class UserAdapter implements IUser {

	@Override
	public void login() {}

	@Override
	public void logout() {}

	@Override
	public void exit() {}

	@Override
	public void enterUserCenter() {}

	@Override
	public void event(EventParams params) {}

	@Override
	public void switchAccount() {}

	/**
	 * false until a channel overrides it, and the same for changeLang.
	 */
	@Override
	public boolean isSocialSupport() {
		return false;
	}

	@Override
	public boolean changeLang(String gameLang) {
		return false;
	}
}
