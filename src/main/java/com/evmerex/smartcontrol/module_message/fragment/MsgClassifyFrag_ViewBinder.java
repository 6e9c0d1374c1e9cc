package com.evmerex.smartcontrol.module_message.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgClassifyFrag_ViewBinder implements ViewBinder<MsgClassifyFrag> {
  @Override
  public Unbinder bind(Finder finder, MsgClassifyFrag target, Object source) {
    return new MsgClassifyFrag_ViewBinding<>(target, finder, source);
  }
}
