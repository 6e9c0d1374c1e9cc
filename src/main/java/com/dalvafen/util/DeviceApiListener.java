package com.dalvafen.util;

public interface DeviceApiListener {
	/**
	 * The channel count of the looked-up device.
	 */
	public void onDeviceInfo(int channelCount);

	/**
	 * The lookup failed; statusCode is the HTTP status, 0 when nothing came back.
	 */
	public void onFaile(int statusCode);
}
