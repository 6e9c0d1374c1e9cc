package com.evmerex.smartcontrol.module_message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgClassifyAct_ViewBinder implements ViewBinder<MsgClassifyAct> {
  @Override
  public Unbinder bind(Finder finder, MsgClassifyAct target, Object source) {
    return new MsgClassifyAct_ViewBinding<>(target, finder, source);
  }
}
