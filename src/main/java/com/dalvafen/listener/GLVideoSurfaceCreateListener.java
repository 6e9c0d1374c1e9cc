package com.dalvafen.listener;

public interface GLVideoSurfaceCreateListener {
	/**
	 * The video surface exists; paging, splitting and connecting may start.
	 */
	public void onGLVideoSurfaceCreate();
}
