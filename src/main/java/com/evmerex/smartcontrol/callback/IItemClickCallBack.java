/*
 * A single callback that reports the list position of a clicked item.
 */
package com.evmerex.smartcontrol.callback;

public interface IItemClickCallBack {
    void onItemClick(int position);
}
