/*
 * Binds AdDetailAct views by returning a new AdDetailAct_ViewBinding built from the target, finder
 * and source handed in by ButterKnife.
 */
package com.evmerex.smartcontrol.module_device;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdDetailAct_ViewBinder implements ViewBinder<AdDetailAct> {
  @Override
  public Unbinder bind(Finder finder, AdDetailAct target, Object source) {
    return new AdDetailAct_ViewBinding<>(target, finder, source);
  }
}
