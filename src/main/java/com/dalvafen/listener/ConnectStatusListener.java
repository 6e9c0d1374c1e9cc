package com.dalvafen.listener;

public interface ConnectStatusListener {
	/**
	 * state 6 is connected and 9 is disconnected; index is the video window.
	 */
	public void onStatus(int state, int index);
}
