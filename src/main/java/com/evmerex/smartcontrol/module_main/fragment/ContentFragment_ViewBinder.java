/*
 * Creates a ContentFragment_ViewBinding for the given target, handing on the finder and source
 * against which its views are looked up.
 */
package com.evmerex.smartcontrol.module_main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentFragment_ViewBinder implements ViewBinder<ContentFragment> {
  @Override
  public Unbinder bind(Finder finder, ContentFragment target, Object source) {
    return new ContentFragment_ViewBinding<>(target, finder, source);
  }
}
