/*
 * Connects ButterKnife's ViewBinder interface to NVRActivity_ViewBinding, creating one binding per
 * bind call for the given activity and view source.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 *  @describe ButterKnife框架 绑定视图的帮助类，配合NVRActivity_ViewBinding
 */
public final class NVRActivity_ViewBinder implements ViewBinder<NVRActivity> {
  @Override public Unbinder bind(Finder finder, NVRActivity target, Object source) {
    return new NVRActivity_ViewBinding<>(target, finder, source);
  }
}
