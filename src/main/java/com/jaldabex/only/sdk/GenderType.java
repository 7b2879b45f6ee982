/*
 * Gender values keyed by an integer type, each with a Chinese label.
 */
package com.jaldabex.only.sdk;

public enum GenderType {
	
	GIRL(0, "女"),
	BOY(1, "男"),
	
	;
	
	private final int type;
	private final String name;

	private GenderType(int type, String name) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	/**
	 * Returns the label, not the enum constant name that name() gives.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns null for any type other than 0 or 1.
	 */
	public static GenderType get(int type) {
		for (GenderType genderType : values()) {
			if (genderType.type == type) {
				return genderType;
			}
		}
		return null;
	}
	
}
