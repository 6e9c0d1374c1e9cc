/*
 * Binds DevAdd_ClassifyAct.mDevElv to the ExpandableListView with id elv_adddev on construction,
 * and nulls it in unbind.
 */
package com.evmerex.smartcontrol.module_device;

import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class DevAdd_ClassifyAct_ViewBinding<T extends DevAdd_ClassifyAct> implements Unbinder {
  protected T target;

  public DevAdd_ClassifyAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDevElv = finder.findRequiredViewAsType(source, R.id.elv_adddev, "field 'mDevElv'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes any later call fail at once
    // instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDevElv = null;

    this.target = null;
  }
}
