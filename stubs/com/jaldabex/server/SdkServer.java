package com.jaldabex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game vendor's SDK servers (sdk, pay and passport hosts), which can't be had
 * here: one small HTTP server on 127.0.0.1 answering the calls the app makes, each answer computed
 * from the request and from what the starter registered (products, float items, sessions).
 * Pages are not served.
 */
public class SdkServer {

	/** The port that src/main/assets/jaldabex_sdk_dc.json names for all three hosts. */
	public static final int PORT = 18765;
	public static final String VERIFY_PATH = "/sdk/user/verify/android";
	public static final String NOTIFY_PATH = "/mpay/notify/googleplay";

	private static SdkServer instance;

	private final HttpServer http;
	private final Map<String, String[]> products = new HashMap<String, String[]>();
	private final List<String> floatItems = new ArrayList<String>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, String> thirdPartyUsers = new HashMap<String, String>();
	public final List<String> notified = new ArrayList<String>();
	private int seq;

	/** Starts the server on PORT once per process and returns it. */
	public static synchronized SdkServer start() throws IOException {
		if (instance == null)
			instance = new SdkServer(PORT);
		return instance;
	}

	private SdkServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		route("/sdk/user/buoy/android/", this::floatList);
		route(VERIFY_PATH, this::verify);
		route("/mpay/order/args/android/", this::payArgs);
		route(NOTIFY_PATH, this::payNotify);
		http.start();
	}

	private interface Handler {
		void handle(HttpExchange ex) throws Exception;
	}

	/** A request the handler can't read is answered 400. */
	private void route(String path, Handler handler) {
		http.createContext(path, ex -> {
			try {
				handler.handle(ex);
			} catch (Exception e) {
				ex.sendResponseHeaders(400, -1);
				ex.close();
			}
		});
	}

	public String url(String path) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + path;
	}

	public synchronized void addProduct(String productId, String amount, String unit) {
		products.put(productId, new String[] { amount, unit });
	}

	public synchronized void addFloatItem(String name) {
		floatItems.add(name);
	}

	/** Opens a session for a user, as the login page's server side does for an SDK account. */
	public synchronized String openSession(String userId) {
		String session = "s" + (++seq) + "+" + userId;
		sessions.put(session, userId);
		return session;
	}

	/** Forgets every user, session, product and float item. */
	public synchronized void reset() {
		products.clear();
		floatItems.clear();
		sessions.clear();
		thirdPartyUsers.clear();
		notified.clear();
	}

	private synchronized void floatList(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		String lang = path.substring(path.lastIndexOf('/') + 1);
		String session = query(ex).get("session");
		StringBuilder sb = new StringBuilder("[");
		for (String item : floatItems) {
			if (sb.length() > 1)
				sb.append(',');
			sb.append(new JSONObject(Map.of("url", url("/sdk/user/" + item + "/android/" + lang + "?session=" + enc(session)))));
		}
		reply(ex, sb.append(']').toString());
	}

	private synchronized void verify(HttpExchange ex) throws Exception {
		JSONObject req = new JSONObject(body(ex));
		String type = req.optString("type", "");
		String session = req.optString("session", "");
		String data = req.optString("data", "");
		String sign = md5(req.optString("appId", "") + req.optString("tpname", "") + req.optString("tpAppId", "") + type + session + data);
		JSONObject tp = new JSONObject(data);
		JSONObject resp = new JSONObject();
		if (!sign.equals(req.optString("sign"))) {
			reply(ex, resp.put("state", 1).put("msg", "sign error").toString());
			return;
		}
		if (tp.optString("token").isEmpty()) {
			reply(ex, resp.put("state", 3).put("msg", "invalid token").toString());
			return;
		}
		String key = req.optString("tpname") + ":" + tp.optString("userId");
		String userId = thirdPartyUsers.get(key);
		if ("bind".equalsIgnoreCase(type)) {
			String owner = sessions.get(session);
			if (owner == null) {
				reply(ex, resp.put("state", 2).put("msg", "session invalid").toString());
				return;
			}
			if (userId != null && !userId.equals(owner)) {
				reply(ex, resp.put("state", 204).put("msg", "").toString());
				return;
			}
			thirdPartyUsers.put(key, owner);
			reply(ex, resp.put("state", 0).put("newUser", 0).put("session", session).put("mgUserId", owner).toString());
			return;
		}
		resp.put("newUser", userId == null ? 1 : 0);
		if (userId == null) {
			userId = "u" + (++seq);
			thirdPartyUsers.put(key, userId);
		}
		reply(ex, resp.put("state", 0).put("msg", "").put("session", openSession(userId)).put("mgUserId", userId).toString());
	}

	private synchronized void payArgs(HttpExchange ex) throws Exception {
		JSONObject req = new JSONObject(body(ex));
		String payway = req.optString("payway", "");
		String productId = req.optString("productId", "");
		String sign = md5(req.optString("appId", "") + req.optString("moid", "") + req.optString("muid", "") + payway + productId
				+ req.optString("ext", ""));
		JSONObject state = new JSONObject();
		JSONObject resp = new JSONObject().put("state", state);
		String[] product = products.get(productId);
		if (!sign.equals(req.optString("sign")))
			state.put("code", 4001).put("msg", "sign error");
		else if (!"googleplay".equals(payway))
			state.put("code", 4003).put("msg", "payway not supported: " + payway);
		else if (product == null)
			state.put("code", 4004).put("msg", "unknown product: " + productId);
		else {
			state.put("code", 3000).put("msg", "ok");
			resp.put("data", new JSONObject().put("googleProductId", productId).put("notifyUrl", url(NOTIFY_PATH))
					.put("paymentAmount", product[0]).put("paymentUnit", product[1]).toString());
		}
		reply(ex, resp.toString());
	}

	private synchronized void payNotify(HttpExchange ex) throws Exception {
		Map<String, String> q = query(ex);
		String moid = q.get("moid");
		String payload = new JSONObject(new JSONObject(q.get("data")).getString("purchaseData")).optString("developerPayload");
		boolean paid = moid != null && moid.equals(payload);
		if (paid)
			notified.add(moid);
		reply(ex, new JSONObject().put("code", paid ? 3000 : 4002).put("msg", paid ? "success" : "payload mismatch").toString());
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> map = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		return map;
	}

	private static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange ex, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String enc(String s) {
		return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
