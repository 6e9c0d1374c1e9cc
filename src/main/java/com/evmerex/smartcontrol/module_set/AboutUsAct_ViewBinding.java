/*
 * Places the required tv_content text view into AboutUsAct's tvContent when constructed. unbind
 * nulls that field and then target, so a second unbind throws IllegalStateException.
 */
package com.evmerex.smartcontrol.module_set;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class AboutUsAct_ViewBinding<T extends AboutUsAct> implements Unbinder {
  protected T target;

  public AboutUsAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    this.target = null;
  }
}
