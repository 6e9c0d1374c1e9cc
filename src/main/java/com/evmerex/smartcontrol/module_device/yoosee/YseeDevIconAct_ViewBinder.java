/*
 * Creates the YseeDevIconAct binding for the given target and source; the returned Unbinder clears
 * it.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YseeDevIconAct_ViewBinder implements ViewBinder<YseeDevIconAct> {

    @Override
    public Unbinder bind(Finder finder, YseeDevIconAct target, Object source) {
        return new YseeDevIconAct_ViewBinding<>(target, finder, source);
    }
}
