package com.evmerex.smartcontrol.module_message.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SweeperMsgFrag_ViewBinder implements ViewBinder<SweeperMsgFrag> {
  @Override
  public Unbinder bind(Finder finder, SweeperMsgFrag target, Object source) {
    return new SweeperMsgFrag_ViewBinding<>(target, finder, source);
  }
}
