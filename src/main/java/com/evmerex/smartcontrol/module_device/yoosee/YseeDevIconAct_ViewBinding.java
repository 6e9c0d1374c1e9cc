/*
 * Binds YseeDevIconAct's mLvIcon field to the ListView with id lv_icon, and clears it on unbind.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class YseeDevIconAct_ViewBinding<T extends YseeDevIconAct> implements Unbinder {
  protected T target;

  public YseeDevIconAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLvIcon = finder.findRequiredViewAsType(source, R.id.lv_icon, "field 'mLvIcon'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so a second call throws here instead of clearing
    // the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvIcon = null;

    this.target = null;
  }
}
