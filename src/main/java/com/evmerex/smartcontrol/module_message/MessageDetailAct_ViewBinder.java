package com.evmerex.smartcontrol.module_message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailAct_ViewBinder implements ViewBinder<MessageDetailAct> {
  @Override
  public Unbinder bind(Finder finder, MessageDetailAct target, Object source) {
    return new MessageDetailAct_ViewBinding<>(target, finder, source);
  }
}
