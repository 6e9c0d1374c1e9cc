/*
 * Supplies the view binding for NVRVideo by handing the target and view source to
 * NVRVideo_ViewBinding.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NVRVideo_ViewBinder implements ViewBinder<NVRVideo> {
  @Override public Unbinder bind(Finder finder, NVRVideo target, Object source) {
    return new NVRVideo_ViewBinding<>(target, finder, source);
  }
}
