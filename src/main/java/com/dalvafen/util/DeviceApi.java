/*
 * Fetches a device's channel count over HTTP with two chained GET requests. getDeviceChannelCount
 * stores the device id in static state, makes a new client and asks the server for a nonce and a
 * request id. When that succeeds, getChannelCount signs those values with an MD5 hash and requests
 * the device info. The outcome goes to the static mDeviceApiListener: onDeviceInfo with the count,
 * or onFaile with the HTTP status. Because api and essId are static, a pending chain uses whatever
 * values the latest call stored.
 */
package com.dalvafen.util;

import android.util.Log;

import com.evmerex.smartcontrol.framework.RobotApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.security.MessageDigest;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceApi {
	/**
	 * Replaced on each getDeviceChannelCount call and reused for the second request of the chain.
	 */
	private static AsyncHttpClient api;
	private static final String GET_REQUEST = "message/nonce?method=get";
	/**
	 * Kept between the two requests and read when the second request's signature and URL are
	 * built.
	 */
	private static String essId;
	/**
	 * Positional format arguments: 1 is the request id, 2 is the verify hash, 3 is the device id.
	 */
	private static String GET_DEVICE_INFO = "device/device?method=info&request_id=%1$s&verify=%2$s&eseeid=%3$s";
	/**
	 * Read only when each result arrives; if it is null then, the outcome is dropped.
	 */
	public static DeviceApiListener mDeviceApiListener = null;

	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, 32
	 * characters for the 16-byte digest; returns null if the digest cannot be made.
	 */
	private static final String md5(String string) {
		final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		String s = null;
		try {
			byte[] btInput = string.getBytes();
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得摘要
			byte[] md = mdInst.digest();
			// 把摘要转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// High nibble first, then low: for byte 0xA7 (sign-extended to 0xFFFFFFA7), >>> 4
				// and & 0xf give 0xA, so 'a', and & 0xf alone gives '7'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(str);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;

	}

	public static void getDeviceChannelCount(String essId) {
		// A new client for each call, using ports 80 and 443 for HTTP and HTTPS.
		api = new AsyncHttpClient(false, 80, 443);
		DeviceApi.essId = essId;
		// Starts the asynchronous chain; this method returns before any response arrives.
		getReuestId();
	}

	private static void getReuestId() {
		Log.d("api", "start");
		// First step takes no parameters and expects a JSON object that holds nonce and
		// request_id.
		api.get(RobotApplication.app.getAppInfo().nvrApiUrl + GET_REQUEST, null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.d("api", response.toString());
				Log.d("api", "statusCode:" + statusCode);

				// Any success status other than 200 is reported through onFaile.
				if (statusCode == 200) { // 成功
					String nonce = null;
					String request_id = null;
					try {
						// A missing key is reported as a failure, and the second request is not
						// sent.
						nonce = response.getString("nonce");
						request_id = response.getString("request_id");
					} catch (JSONException e) {
						e.printStackTrace();
						if (mDeviceApiListener != null)
							mDeviceApiListener.onFaile(statusCode);
						return;
					}
					Log.d("api", "nonce:" + nonce);
					Log.d("api", "request_id:" + request_id);

					// Reached only after both values were read.
					getChannelCount(nonce, request_id);
				} else {
					if (mDeviceApiListener != null)
						mDeviceApiListener.onFaile(statusCode);
				}
			}

			// A failure of the first request ends the chain, and the second request is never sent.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {

				if (mDeviceApiListener != null)
					mDeviceApiListener.onFaile(statusCode);
			}

			// Error bodies are handled the same way whether they were parsed as an array or as an
			// object.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				if (mDeviceApiListener != null)
					mDeviceApiListener.onFaile(statusCode);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				if (mDeviceApiListener != null)
					mDeviceApiListener.onFaile(statusCode);
			}
		});
	}

	private static void getChannelCount(String nonce, String request_id) {
		String url;
		String verify;
		// Nonce, device id and request id are joined, upper-cased, and given a fixed suffix before
		// hashing; for example "ab", "x1", "r9" become "ABX1R9" plus the suffix.
		String str = nonce + essId + request_id;
		verify = md5(str.toUpperCase() + "SALT_PLACEHOLDER");
		// All three arguments fill %s slots, so the locale does not change the resulting URL.
		url = RobotApplication.app.getAppInfo().nvrApiUrl + String.format(Locale.getDefault(), GET_DEVICE_INFO, request_id,
				verify, essId);
		api.get(url, null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.d("api", response.toString());
				Log.d("api", "statusCode:" + statusCode);
				// As in the first step, a non-200 success status counts as a failure.
				if (statusCode == 200) {
					// If channel_count is absent, the listener is told of a failure.
					int count = 0;
					try {
						// org.json's getInt also accepts a numeric string, such as "4", and
						// converts it.
						count = response.getInt("channel_count");

					} catch (JSONException e) {
						e.printStackTrace();
						if (mDeviceApiListener != null)
							mDeviceApiListener.onFaile(statusCode);
						return;
					}
					// The count is passed on as read, including zero.
					if (mDeviceApiListener != null)
						mDeviceApiListener.onDeviceInfo(count);
				} else {
					if (mDeviceApiListener != null)
						mDeviceApiListener.onFaile(statusCode);
				}
			}

			// Any failure of the second request reports its status code to the listener.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (mDeviceApiListener != null)
					mDeviceApiListener.onFaile(statusCode);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				if (mDeviceApiListener != null)
					mDeviceApiListener.onFaile(statusCode);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				if (mDeviceApiListener != null)
					mDeviceApiListener.onFaile(statusCode);
			}

		});
	}
}
