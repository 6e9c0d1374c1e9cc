/*
 * Binds MsgClassifyAct's flContent to the FrameLayout with id fl_content, and clears it on unbind.
 */
package com.evmerex.smartcontrol.module_message;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class MsgClassifyAct_ViewBinding<T extends MsgClassifyAct> implements Unbinder {
  protected T target;

  public MsgClassifyAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;

    this.target = null;
  }
}
