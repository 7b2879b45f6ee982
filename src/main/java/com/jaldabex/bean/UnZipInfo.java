/*
 * Serializable pair of absolute paths for an unzip job: the source archive and the destination
 * folder. passCheck accepts the info when SDKTools.isEmpty finds the destination non-empty, and
 * does not look at the source path.
 */
package com.jaldabex.bean;

import com.jaldabex.util.SDKTools;

import java.io.Serializable;

public class UnZipInfo implements Serializable {

	private String sourceFileAbsolutePath;

	private String storageFolderAbsolutePath;

	public String getStorageFolderAbsolutePath() {
		return storageFolderAbsolutePath;
	}

	public void setStorageFolderAbsolutePath(String storageFolderAbsolutePath) {
		this.storageFolderAbsolutePath = storageFolderAbsolutePath;
	}

	/**
	 * Source accessors are protected, so only classes in this package or subclasses can read or
	 * set the path.
	 */
	protected String getSourceFileAbsolutePath() {
		return sourceFileAbsolutePath;
	}

	protected void setSourceFileAbsolutePath(String sourceFileAbsolutePath) {
		this.sourceFileAbsolutePath = sourceFileAbsolutePath;
	}

	public boolean passCheck() {
		return !SDKTools.isEmpty(storageFolderAbsolutePath);
	}

}
