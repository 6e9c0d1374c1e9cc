/*
 * A single callback that reports the position of the selected item.
 */
package com.evmerex.smartcontrol.callback;

public interface IAppointTimeListener {
	void onSelectItem(int position);
}
