/*
 * Binds RenameAct views by returning a new RenameAct_ViewBinding made from the target, finder and
 * source given by ButterKnife.
 */
package com.evmerex.smartcontrol.module_device;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RenameAct_ViewBinder implements ViewBinder<RenameAct> {
  @Override
  public Unbinder bind(Finder finder, RenameAct target, Object source) {
    return new RenameAct_ViewBinding<>(target, finder, source);
  }
}
