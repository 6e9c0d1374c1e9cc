/*
 * ButterKnife binder for LookResources: bind hands its work to LookResources_ViewBinding, which
 * assigns the views and returns the Unbinder.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookResources_ViewBinder implements ViewBinder<LookResources> {
  @Override public Unbinder bind(Finder finder, LookResources target, Object source) {
    return new LookResources_ViewBinding<>(target, finder, source);
  }
}
