/*
 * Butter Knife entry point for PersonalInfoAct: bind passes the target and view source to a new
 * PersonalInfoAct_ViewBinding and returns it as the Unbinder.
 */
package com.evmerex.smartcontrol.module_mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PersonalInfoAct_ViewBinder implements ViewBinder<PersonalInfoAct> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoAct target, Object source) {
    return new PersonalInfoAct_ViewBinding<>(target, finder, source);
  }
}
