/*
 * Binds AccSecurityAct's click handlers by returning a new AccSecurityAct_ViewBinding built from
 * the target, finder and source.
 */
package com.evmerex.smartcontrol.module_mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccSecurityAct_ViewBinder implements ViewBinder<AccSecurityAct> {
  @Override
  public Unbinder bind(Finder finder, AccSecurityAct target, Object source) {
    return new AccSecurityAct_ViewBinding<>(target, finder, source);
  }
}
