/*
 * Records account calls in memory only, where the real SDK reports them to TalkingData's servers.
 */
package com.tendcloud.tenddata;

/** Stand-in for the TalkingData SDK: the player's account, with its server and level. */
public class TDGAAccount {

	private static TDGAAccount current;

	private final String accountId;
	public String gameServer;
	public int level;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		current = new TDGAAccount(accountId);
		TalkingDataGA.record("setAccount", accountId);
		return current;
	}

	public static TDGAAccount getCurrent() {
		return current;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setGameServer(String gameServer) {
		this.gameServer = gameServer;
		TalkingDataGA.record("setGameServer", accountId, gameServer);
	}

	public void setLevel(int level) {
		this.level = level;
		TalkingDataGA.record("setLevel", accountId, level);
	}
}
