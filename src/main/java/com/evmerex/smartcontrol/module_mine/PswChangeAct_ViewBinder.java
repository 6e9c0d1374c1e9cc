/*
 * Butter Knife entry point for PswChangeAct: bind creates a PswChangeAct_ViewBinding that wires
 * the views and returns it as the Unbinder.
 */
package com.evmerex.smartcontrol.module_mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PswChangeAct_ViewBinder implements ViewBinder<PswChangeAct> {
  @Override
  public Unbinder bind(Finder finder, PswChangeAct target, Object source) {
    return new PswChangeAct_ViewBinding<>(target, finder, source);
  }
}
