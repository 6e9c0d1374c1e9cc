/*
 * Creates a WelcomAct_ViewBinding for the given target, passing the finder and source so its view
 * lookups run against that source.
 */
package com.evmerex.smartcontrol.module_login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomAct_ViewBinder implements ViewBinder<WelcomAct> {
  @Override
  public Unbinder bind(Finder finder, WelcomAct target, Object source) {
    return new WelcomAct_ViewBinding<>(target, finder, source);
  }
}
