package com.dalvafen.listener;

public interface DestoryListener {
	/**
	 * Called once DestroyManager has torn the video manager down.
	 */
	public void OnDestoryListener();
}
