package com.jaldabex.util;

import com.alibaba.fastjson.JSONObject;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.pay.bean.PayInfo;
import com.jaldabex.pay.bean.PayInfoWrapper;

import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Signs and request bodies for the SDK servers. A sign is the lowercase MD5 hex of the app id
 * followed by the signed values in order, a null value counting as "".
 */
public class MooUtil {

	/**
	 * Each byte becomes two lowercase hex digits, so an MD5 sign is always 32 characters.
	 */
	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// Java requires MD5 and UTF-8 to be present, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	private static String sign(String... values) {
		// App id first, then the values joined with no separator between them.
		StringBuilder sb = new StringBuilder(nullToEmpty(GameSDK.APP_ID));
		for (String value : values) {
			sb.append(nullToEmpty(value));
		}
		return md5(sb.toString());
	}

	private static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(nullToEmpty(value), "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getAccount3rdSign(String tpName, String tpAppId, String opType, String session, String data) {
		return sign(tpName, tpAppId, opType, session, data);
	}

	private static String[] payValues(PayInfoWrapper wrapper) {
		PayInfo p = wrapper.getPayInfo();
		// This order is the sign's order, and it must match PAY_DATA_NAMES index by index.
		return new String[] { p.getPayId(), p.getProductId(), p.getGameName(), p.getChannel(), p.getCpUserId(),
				p.getCpServerId(), p.getCpRoleId(), p.getCpOrderId(), p.getCpExt(), p.getCpNotifyUrl(),
				wrapper.getMuid(), wrapper.getId() };
	}

	/**
	 * Same length and order as payValues; getPayData pairs the two by index.
	 */
	private static final String[] PAY_DATA_NAMES = { "payId", "productId", "gameName", "channel", "cpUserId",
			"cpServerId", "cpRoleId", "cpOrderId", "cpExt", "cpNotifyUrl", "muid", "id" };

	public static String getPaySign(PayInfoWrapper wrapper) {
		return sign(payValues(wrapper));
	}

	/**
	 * The order as the pay page's query: each field of the pay info, muid, id, appId and sign,
	 * URL-encoded.
	 */
	public static String getPayData(PayInfoWrapper wrapper, String sign) {
		String[] values = payValues(wrapper);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			// Every field is sent, an empty one as "name=", and each ends with '&' so appId can
			// follow.
			sb.append(PAY_DATA_NAMES[i]).append('=').append(encode(values[i])).append('&');
		}
		// The sign is passed in, not recomputed, so it must come from getPaySign on the same
		// wrapper.
		sb.append("appId=").append(encode(GameSDK.APP_ID)).append("&sign=").append(encode(sign));
		return sb.toString();
	}

	public static String getPaymentSign(PayInfoWrapper wrapper, String payway, String ext) {
		return sign(wrapper.getMoid(), wrapper.getMuid(), payway, wrapper.getPayInfo().getProductId(), ext);
	}

	/**
	 * The JSON body that asks the pay server for a payway's arguments.
	 */
	public static String getPayment(PayInfoWrapper wrapper, String sign, String payway, String ext) {
		// true keeps insertion order, so the keys go out in the order they are put.
		JSONObject jo = new JSONObject(true);
		jo.put("appId", GameSDK.APP_ID);
		jo.put("moid", wrapper.getMoid());
		jo.put("muid", wrapper.getMuid());
		jo.put("payway", payway);
		jo.put("productId", wrapper.getPayInfo().getProductId());
		jo.put("ext", ext);
		jo.put("sign", sign);
		return jo.toJSONString();
	}

	/**
	 * notifyUrl with the order id and the store's data added as encoded parameters.
	 */
	public static String getPayCallbackUrl(String notifyUrl, String moid, String data) {
		// notifyUrl must not be null; "n?a=1" gives "n?a=1&moid=m&data=d", and "n" gives
		// "n?moid=m&data=d".
		return notifyUrl + (notifyUrl.indexOf('?') < 0 ? "?" : "&") + "moid=" + encode(moid) + "&data=" + encode(data);
	}
}
