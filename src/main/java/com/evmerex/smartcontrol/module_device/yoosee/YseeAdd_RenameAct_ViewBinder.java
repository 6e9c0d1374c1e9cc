/*
 * Creates the binding that fills YseeAdd_RenameAct's view fields and click listeners from source;
 * the returned Unbinder clears them again.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YseeAdd_RenameAct_ViewBinder implements ViewBinder<YseeAdd_RenameAct> {

    @Override
    public Unbinder bind(Finder finder, YseeAdd_RenameAct target, Object source) {
        return new YseeAdd_RenameAct_ViewBinding<YseeAdd_RenameAct>(target, finder, source);
    }
}
