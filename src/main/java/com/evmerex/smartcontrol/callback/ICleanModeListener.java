/*
 * A single callback that passes the clicked item's name as a string.
 */
package com.evmerex.smartcontrol.callback;

public interface ICleanModeListener {
	void itemClick(String itemName);
}
