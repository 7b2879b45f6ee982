package com.jaldabex.only.sdk;

/**
 * The SDK parameters OnlySDK hands to the channel; the jaldabex channel reads its own from
 * meta-data, so it holds nothing.
 */
public class SDKConfigData {
}
