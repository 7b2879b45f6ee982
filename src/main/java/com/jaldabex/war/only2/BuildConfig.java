package com.jaldabex.war.only2;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
