/*
 * Extends IStatAccount and copies server and level changes into a held TDGAAccount. setTdgaAccount
 * must run first, because setServerId and setLevel call tdgaAccount without a null check.
 */
package com.jaldabex.only.plugin.stat;

import com.jaldabex.only.sdk.IStatAccount;
import com.tendcloud.tenddata.TDGAAccount;

public class StatAccount extends IStatAccount {
	
	private TDGAAccount tdgaAccount;
	
	public StatAccount(String userId) {
		super(userId);
	}
	
	public TDGAAccount getTdgaAccount() {
		return tdgaAccount;
	}

	public void setTdgaAccount(TDGAAccount tdgaAccount) {
		this.tdgaAccount = tdgaAccount;
		// A null account leaves userId as it is; otherwise userId becomes the TalkingData account
		// id.
		if (tdgaAccount != null) {
			this.userId = tdgaAccount.getAccountId();
		}
	}
	
	@Override
	public void setServerId(String serverId) {
		super.setServerId(serverId);
		tdgaAccount.setGameServer(serverId);
	}


	@Override
	public void setLevel(int level) {
		super.setLevel(level);
		tdgaAccount.setLevel(level);
	}
	
}
