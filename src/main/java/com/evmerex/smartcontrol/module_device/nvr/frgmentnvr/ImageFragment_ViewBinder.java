/*
 * Lets ButterKnife create ImageFragment's bindings: bind passes the target, finder and source to a
 * new ImageFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.evmerex.smartcontrol.module_device.nvr.frgmentnvr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageFragment_ViewBinder implements ViewBinder<ImageFragment> {
  @Override
  public Unbinder bind(Finder finder, ImageFragment target, Object source) {
    return new ImageFragment_ViewBinding<>(target, finder, source);
  }
}
