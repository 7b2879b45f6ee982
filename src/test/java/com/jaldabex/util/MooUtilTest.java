/*
 * Checks MooUtil's MD5 signs, its payment body and pay callback URLs, and HttpUtil's query
 * parsing, against values computed here. A sign is the lowercase hex MD5 of GameSDK.APP_ID
 * followed by the values joined with no separator.
 */
package com.jaldabex.util;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.pay.bean.PayInfo;
import com.jaldabex.pay.bean.PayInfoWrapper;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/** The signs and encodings the SDK servers rely on. */
public class MooUtilTest {

	/**
	 * Padded to 32 digits because BigInteger drops leading zeros; a digest starting with byte 0x0a
	 * must print "0a", not "a".
	 */
	private static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, d));
	}

	@Test
	public void signsAreTheMd5OfTheAppIdAndTheValuesNullAsEmpty() throws Exception {
		// APP_ID is a static that leads every sign.
		GameSDK.APP_ID = "app";
		// The null argument adds nothing: "app" + "facebook" + "" + "bind" + "sess" + "data".
		assertEquals(md5("appfacebookbindsessdata"), MooUtil.getAccount3rdSign("facebook", null, "bind", "sess", "data"));
		PayInfoWrapper w = new PayInfoWrapper(new PayInfo(), "mu");
		w.getPayInfo().setProductId("gem");
		w.setMoid("M1");
		// Payment sign order: APP_ID, moid, muid, payway, productId, then the last argument.
		assertEquals(md5("appM1mugooglepaygemx"), MooUtil.getPaymentSign(w, "googlepay", "x"));
		JSONObject body = JSONObject.parseObject(MooUtil.getPayment(w, "S", "googlepay", "x"));
		assertEquals("M1", body.getString("moid"));
		assertEquals("gem", body.getString("productId"));
		assertEquals("S", body.getString("sign"));
	}

	@Test
	public void urlsAreEncodedAndDecoded() {
		// Spaces become "+" and JSON characters are percent-escaped; a URL that already has a
		// query gets "&moid=" instead of "?moid=".
		assertEquals("http://h/n?moid=M+1&data=%7B%22a%22%3A1%7D", MooUtil.getPayCallbackUrl("http://h/n", "M 1", "{\"a\":1}"));
		assertEquals("http://h/n?x=1&moid=M&data=d", MooUtil.getPayCallbackUrl("http://h/n?x=1", "M", "d"));
		// Values are percent-decoded, so %26 stays inside moid; a key without "=" maps to "".
		Map<String, String> map = HttpUtil.getParamsMapFromUrlArgs("payway=google%20play&moid=M%261&flag");
		assertEquals("google play", map.get("payway"));
		assertEquals("M&1", map.get("moid"));
		assertEquals("", map.get("flag"));
	}
}
