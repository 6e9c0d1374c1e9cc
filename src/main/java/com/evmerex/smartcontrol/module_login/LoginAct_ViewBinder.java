/*
 * Builds a LoginAct_ViewBinding, which ButterKnife uses to bind LoginAct's annotated views and
 * clicks to the given source.
 */
package com.evmerex.smartcontrol.module_login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginAct_ViewBinder implements ViewBinder<LoginAct> {
  @Override
  public Unbinder bind(Finder finder, LoginAct target, Object source) {
    return new LoginAct_ViewBinding<>(target, finder, source);
  }
}
