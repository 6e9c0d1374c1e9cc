/*
 * Callback interface that hands three integer values to one listener method.
 */
package com.dalvafen.listener;

public interface TestDataListener {
	public void onTextDataListener(int PTZSpeed,int BitSpeed,int RecordDelay);
}
