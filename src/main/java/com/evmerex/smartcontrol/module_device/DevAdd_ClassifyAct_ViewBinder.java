/*
 * Binds DevAdd_ClassifyAct views by returning a new DevAdd_ClassifyAct_ViewBinding built from the
 * target, finder and source given by ButterKnife.
 */
package com.evmerex.smartcontrol.module_device;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevAdd_ClassifyAct_ViewBinder implements ViewBinder<DevAdd_ClassifyAct> {
  @Override
  public Unbinder bind(Finder finder, DevAdd_ClassifyAct target, Object source) {
    return new DevAdd_ClassifyAct_ViewBinding<>(target, finder, source);
  }
}
