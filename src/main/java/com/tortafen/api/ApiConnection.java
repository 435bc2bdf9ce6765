/*
 * Builds request bodies and sends them. body adds the saved session code, the two-argument body
 * also adds the reflected request object, and post sends a body and returns the reply text for the
 * result classes to parse. post turns an unreachable service, a non-200 status, an empty reply or
 * any caught exception into FAILURE. Callers therefore need to check only the parsed output code.
 */
package com.tortafen.api;

import android.content.Context;

import com.tortafen.utility.UserInfoPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;

/**
 * HTTP access to the web service. Every call is a POST of one JSON object to base address +
 * "/" + path; the reply is the envelope {"output_code", "output_data"} that OutputResult parses.
 * The base address is a setting: the "web_service_url" string in "NaviKing2_Settings", else the
 * system property "tortafen.api.url", else http://localhost:8089.
 */
public class ApiConnection {

	public static final String PREF_BASE_URL = "web_service_url";
	public static final String PROPERTY_BASE_URL = "tortafen.api.url";
	static final String DEFAULT_BASE_URL = "http://localhost:8089";

	/** Reply used when the service cannot be reached or answers with an error status. */
	public static final String FAILURE = "{\"output_code\":-1,\"output_data\":[]}";

	/**
	 * Used for both connecting and reading, so each phase can wait about 15 s before failing.
	 */
	static final int TIMEOUT_MS = 15000;

	public static String getBaseUrl(Context context) {
		String url = null;
		if (context != null) {
			url = context.getSharedPreferences("NaviKing2_Settings", Context.MODE_PRIVATE)
					.getString(PREF_BASE_URL, null);
		}
		if (url == null || url.length() == 0) {
			url = System.getProperty(PROPERTY_BASE_URL, DEFAULT_BASE_URL);
		}
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	/**
	 * Starts a request body that carries the member's session code (saved at login), so the
	 * service knows whose data it reads or writes.
	 */
	public static JSONObject body(Context context) {
		JSONObject body = new JSONObject();
		try {
			// Without a context the key is sent as an empty string.
			body.put("skey", context == null ? "" : UserInfoPrefs.getSavedPassword(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}

	/** A body holding the session code and the request object's fields under "request". */
	public static JSONObject body(Context context, Object request) {
		JSONObject body = body(context);
		try {
			// Depth 0 starts the reflection walk at the request object itself.
			body.put("request", toJson(request, 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}

	/** Posts the body and returns the reply text, or FAILURE when there is no usable reply. */
	public static String post(Context context, String path, JSONObject body) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(getBaseUrl(context) + "/" + path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			byte[] data = body.toString().getBytes("UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			// Any status other than 200 counts as failure, including 201 and redirects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return FAILURE;
			}
			String reply = readAll(conn.getInputStream());
			// An empty body also becomes FAILURE, so parsers never receive an empty string.
			return reply.length() == 0 ? FAILURE : reply;
		} catch (Exception e) {
			e.printStackTrace();
			return FAILURE;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early FAILURE returns.
				conn.disconnect();
			}
		}
	}

	static String readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		// read returns -1 at the end of the stream, which ends the loop.
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		// Decoded once all bytes are in, so a multi-byte character split across two reads stays
		// whole.
		return buf.toString("UTF-8");
	}

	/**
	 * Writes a request object as JSON: strings, numbers and booleans as they are, arrays and
	 * collections as arrays, other objects by their instance fields.
	 */
	public static Object toJson(Object value, int depth) throws JSONException {
		// Past depth 8 values become JSON null, which also keeps an object that refers back to
		// itself from recursing without end.
		if (value == null || depth > 8) {
			return JSONObject.NULL;
		}
		if (value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof JSONObject || value instanceof JSONArray) {
			return value;
		}
		// Characters and enum constants are written as their text, so a constant named ASC becomes
		// "ASC".
		if (value instanceof Character || value instanceof Enum) {
			return value.toString();
		}
		if (value.getClass().isArray()) {
			JSONArray arr = new JSONArray();
			for (int i = 0; i < Array.getLength(value); i++) {
				arr.put(toJson(Array.get(value, i), depth + 1));
			}
			return arr;
		}
		if (value instanceof Collection) {
			JSONArray arr = new JSONArray();
			for (Object item : (Collection<?>) value) {
				arr.put(toJson(item, depth + 1));
			}
			return arr;
		}
		JSONObject obj = new JSONObject();
		// Walks from the object's own class up through its superclasses, stopping at platform and
		// JDK classes so their internals are not written.
		for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			if (c.getName().startsWith("android.") || c.getName().startsWith("java.")) {
				break;
			}
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				// obj.has skips a superclass field with the same name as one already written, so
				// the subclass's value wins. A request with page = 2 and a list ids of "a" gives
				// {"page":2,"ids":["a"]}.
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
						|| obj.has(f.getName())) {
					continue;
				}
				// Lets private fields be read too.
				f.setAccessible(true);
				try {
					obj.put(f.getName(), toJson(f.get(value), depth + 1));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}
}
