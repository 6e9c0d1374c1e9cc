/*
 * Creates a HelpAct_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.evmerex.smartcontrol.module_set;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpAct_ViewBinder implements ViewBinder<HelpAct> {
  @Override
  public Unbinder bind(Finder finder, HelpAct target, Object source) {
    return new HelpAct_ViewBinding<>(target, finder, source);
  }
}
