package com.dalvafen.listener;

public interface CaptureImageListener {
	/**
	 * state 0 means the image was written.
	 */
	public void OnCaptureImage(int state, int channel);
}
