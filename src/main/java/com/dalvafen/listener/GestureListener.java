/*
 * Callback interface for gestures on the video view: clicks and page changes report the paging and
 * split state, scrolling carries nothing, and scaling passes the Android scale detector.
 */
package com.dalvafen.listener;

import android.view.ScaleGestureDetector;

public interface GestureListener {
	public void onSingleClick(int pageCount, int currentPage, int splitMode, boolean multiChannelOpened, int multiChannel, int videoIndex);

	public void onDoubleClick(int pageCount, int currentPage, int splitMode, boolean multiChannelOpened, int multiChannel, int videoIndex);

	public void onPageChange(int pageCount, int currentPage, int splitMode, boolean multiChannelOpened, int multiChannel, int videoIndex);

	public void onScroll();

	public void onScale(ScaleGestureDetector scaleGestureDetector);
}
