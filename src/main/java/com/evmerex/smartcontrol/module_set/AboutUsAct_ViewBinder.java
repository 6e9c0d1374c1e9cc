/*
 * Creates an AboutUsAct_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.evmerex.smartcontrol.module_set;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsAct_ViewBinder implements ViewBinder<AboutUsAct> {
  @Override
  public Unbinder bind(Finder finder, AboutUsAct target, Object source) {
    return new AboutUsAct_ViewBinding<>(target, finder, source);
  }
}
