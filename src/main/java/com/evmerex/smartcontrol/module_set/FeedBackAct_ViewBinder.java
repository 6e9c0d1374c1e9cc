/*
 * Creates a FeedBackAct_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder for the activity.
 */
package com.evmerex.smartcontrol.module_set;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedBackAct_ViewBinder implements ViewBinder<FeedBackAct> {
  @Override
  public Unbinder bind(Finder finder, FeedBackAct target, Object source) {
    return new FeedBackAct_ViewBinding<>(target, finder, source);
  }
}
