/*
 * Supplies the view binding for PlayBack by passing the target and view source to
 * PlayBack_ViewBinding.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayBack_ViewBinder implements ViewBinder<PlayBack> {
  @Override public Unbinder bind(Finder finder, PlayBack target, Object source) {
    return new PlayBack_ViewBinding<>(target, finder, source);
  }
}
