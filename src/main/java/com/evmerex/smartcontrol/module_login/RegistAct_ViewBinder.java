/*
 * Builds the RegistAct_ViewBinding that ButterKnife uses to bind RegistAct's annotated views and
 * clicks to the given source.
 */
package com.evmerex.smartcontrol.module_login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistAct_ViewBinder implements ViewBinder<RegistAct> {
  @Override public Unbinder bind(Finder finder, RegistAct target, Object source) {
    return new RegistAct_ViewBinding<>(target, finder, source);
  }
}
