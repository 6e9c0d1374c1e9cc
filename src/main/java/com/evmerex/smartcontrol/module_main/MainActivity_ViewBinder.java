/*
 * Creates a MainActivity_ViewBinding for the given target, handing on the finder and source that
 * its view lookups are made against.
 */
package com.evmerex.smartcontrol.module_main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
