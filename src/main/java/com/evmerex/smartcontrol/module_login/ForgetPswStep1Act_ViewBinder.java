/*
 * Creates the ForgetPswStep1Act_ViewBinding that fills target's fields and click handlers from
 * views found in source through finder.
 */
package com.evmerex.smartcontrol.module_login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPswStep1Act_ViewBinder implements ViewBinder<ForgetPswStep1Act> {
    @Override public Unbinder bind(Finder finder, ForgetPswStep1Act target, Object source) {
        return new ForgetPswStep1Act_ViewBinding<>(target, finder, source);
    }
}
