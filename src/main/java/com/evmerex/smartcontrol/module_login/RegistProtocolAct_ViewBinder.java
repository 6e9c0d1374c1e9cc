/*
 * Builds the RegistProtocolAct_ViewBinding that ButterKnife uses to bind RegistProtocolAct's
 * WebView field to the given source.
 */
package com.evmerex.smartcontrol.module_login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistProtocolAct_ViewBinder implements ViewBinder<RegistProtocolAct> {
  @Override public Unbinder bind(Finder finder, RegistProtocolAct target, Object source) {
    return new RegistProtocolAct_ViewBinding<>(target, finder, source);
  }
}
