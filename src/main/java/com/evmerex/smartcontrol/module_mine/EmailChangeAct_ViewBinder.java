/*
 * Binds EmailChangeAct's email field and cancel handler by returning a new
 * EmailChangeAct_ViewBinding built from the target, finder and source.
 */
package com.evmerex.smartcontrol.module_mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmailChangeAct_ViewBinder implements ViewBinder<EmailChangeAct> {
  @Override
  public Unbinder bind(Finder finder, EmailChangeAct target, Object source) {
    return new EmailChangeAct_ViewBinding<>(target, finder, source);
  }
}
