package com.jaldabex.only.sdk;

/**
 * The SDK parameters OnlySDK hands to the channel; the jaldabex channel reads its own from
 * meta-data, so nothing is kept here yet.
 */
public class SDKConfigData {
}
