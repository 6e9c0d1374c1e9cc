/*
 * Binds SysMsgFrag's annotated view and click handler by returning a new SysMsgFrag_ViewBinding
 * built from the target, finder and source.
 */
package com.evmerex.smartcontrol.module_message.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SysMsgFrag_ViewBinder implements ViewBinder<SysMsgFrag> {
  @Override
  public Unbinder bind(Finder finder, SysMsgFrag target, Object source) {
    return new SysMsgFrag_ViewBinding<>(target, finder, source);
  }
}
