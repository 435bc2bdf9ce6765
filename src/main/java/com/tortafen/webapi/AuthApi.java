/*
 * Each call posts a JSON body to its own auth path and wraps the raw reply string in a result type
 * that does the parsing. Request objects go through the shared body builder; the two
 * string-argument calls start from the base body and add two keys. Nothing here checks the reply.
 */
package com.tortafen.webapi;

import android.content.Context;

import com.tortafen.api.ApiConnection;
import com.tortafen.model.FourFieldRecord;
import com.tortafen.model.LoginCodeResult;
import com.tortafen.model.NfcRegisterResult;
import com.tortafen.model.ThreeFieldRecord;
import com.tortafen.model.request.AuthRequest;
import com.tortafen.model.request.NfcRegisterRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Licence authorisation calls of the web service (device auth, update, register, check, NFC and
 * QP registration). The answer carries the comma-separated codes the callers verify.
 */
public class AuthApi {

	/**
	 * The device, update, register and check calls differ only by path and share the
	 * LoginCodeResult reply type.
	 */
	public static LoginCodeResult requestAuth(Context context, AuthRequest request) {
		return new LoginCodeResult(call(context, "auth/device", request));
	}

	public static LoginCodeResult requestUpdate(Context context, AuthRequest request) {
		return new LoginCodeResult(call(context, "auth/update", request));
	}

	public static LoginCodeResult requestRegister(Context context, AuthRequest request) {
		return new LoginCodeResult(call(context, "auth/register", request));
	}

	public static LoginCodeResult requestCheck(Context context, AuthRequest request) {
		return new LoginCodeResult(call(context, "auth/check", request));
	}

	public static NfcRegisterResult requestNfcAuth(Context context, NfcRegisterRequest request) {
		return new NfcRegisterResult(call(context, "auth/nfc", request));
	}

	/**
	 * Sends authkey and imei on top of the base body; the reply is read as three fields.
	 */
	public static ThreeFieldRecord checkRegisterStatus(Context context, String authKey, String imei) {
		return new ThreeFieldRecord(ApiConnection.post(context, "auth/register/status",
				args(context, "authkey", authKey, "imei", imei)));
	}

	/**
	 * Sends deviceid and ip on top of the base body; the reply is read as four fields.
	 */
	public static FourFieldRecord registerQp(Context context, String deviceId, String ip) {
		return new FourFieldRecord(ApiConnection.post(context, "auth/register/qp",
				args(context, "deviceid", deviceId, "ip", ip)));
	}

	/**
	 * Takes any request object, so the NFC request can share it with the auth requests.
	 */
	static String call(Context context, String path, Object request) {
		return ApiConnection.post(context, path, ApiConnection.body(context, request));
	}

	/**
	 * Adds the two pairs in order to a fresh base body; key2 overwrites key1 if they are the same.
	 */
	static JSONObject args(Context context, String key1, String value1, String key2, String value2) {
		JSONObject body = ApiConnection.body(context);
		try {
			body.put(key1, value1);
			body.put(key2, value2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}
}
