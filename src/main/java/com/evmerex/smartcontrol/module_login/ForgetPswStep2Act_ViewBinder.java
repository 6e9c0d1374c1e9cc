/*
 * Creates the ForgetPswStep2Act_ViewBinding that fills target's fields and click handler from
 * views found in source through finder.
 */
package com.evmerex.smartcontrol.module_login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPswStep2Act_ViewBinder implements ViewBinder<ForgetPswStep2Act> {
    @Override public Unbinder bind(Finder finder, ForgetPswStep2Act target, Object source) {
        return new ForgetPswStep2Act_ViewBinding<>(target, finder, source);
    }
}
