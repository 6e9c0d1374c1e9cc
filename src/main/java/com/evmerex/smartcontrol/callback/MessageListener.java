/*
 * Callbacks for deleting the message at a position and for clicking one.
 */
package com.evmerex.smartcontrol.callback;

public interface MessageListener {
	void onMsgDel(int position);
	void onItemClick(int position);
}
