/*
 * ButterKnife binder for AddNVR: bind hands its work to AddNVR_ViewBinding, which fills the fields
 * and returns the Unbinder.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddNVR_ViewBinder implements ViewBinder<AddNVR> {
    @Override public Unbinder bind(Finder finder, AddNVR target, Object source) {
        return new AddNVR_ViewBinding<>(target, finder, source);
    }
}
