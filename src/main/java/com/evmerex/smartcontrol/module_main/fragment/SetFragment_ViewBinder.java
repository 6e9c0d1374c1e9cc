/*
 * Creates a SetFragment_ViewBinding for the given target, handing on the finder and source that
 * its view lookups are made against.
 */
package com.evmerex.smartcontrol.module_main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetFragment_ViewBinder implements ViewBinder<SetFragment> {
  @Override
  public Unbinder bind(Finder finder, SetFragment target, Object source) {
    return new SetFragment_ViewBinding<>(target, finder, source);
  }
}
