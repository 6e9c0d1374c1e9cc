package com.evmerex.smartcontrol.module_message;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class MessageDetailAct_ViewBinding<T extends MessageDetailAct> implements Unbinder {
  protected T target;

  public MessageDetailAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    this.target = null;
  }
}
