/*
 * Looks up the required VideoView in the given source and stores it in NVRVideo's nvrvideoview
 * field; unbind clears that field again, and the binding can be unbound only once.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class NVRVideo_ViewBinding<T extends NVRVideo> implements Unbinder {
  protected T target;

  public NVRVideo_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nvrvideoview = finder.findRequiredViewAsType(source, R.id.nvrvideoview, "field 'nvrvideoview'", VideoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nvrvideoview = null;

    this.target = null;
  }
}
