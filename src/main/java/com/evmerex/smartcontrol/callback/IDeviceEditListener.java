/*
 * Callbacks for cancelling an edit, and for renaming or deleting the device at a position.
 */
package com.evmerex.smartcontrol.callback;

public interface IDeviceEditListener {
	void onCancleEdit();
	void onReName(int position);
	void onDelDevice(int position);
}
