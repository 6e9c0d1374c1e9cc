/*
 * Gives ButterKnife a ViewBinder for NVRImage that builds an NVRImage_ViewBinding on each bind
 * call.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NVRImage_ViewBinder implements ViewBinder<NVRImage> {
  @Override public Unbinder bind(Finder finder, NVRImage target, Object source) {
    return new NVRImage_ViewBinding<>(target, finder, source);
  }
}
