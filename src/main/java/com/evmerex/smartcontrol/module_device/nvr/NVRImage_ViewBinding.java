/*
 * Binds NVRImage's nvr_image field to the ImageView with the same id, and clears it on unbind.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class NVRImage_ViewBinding<T extends NVRImage> implements Unbinder {
  protected T target;

  public NVRImage_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nvr_image = finder.findRequiredViewAsType(source, R.id.nvr_image, "field 'nvr_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nvr_image = null;

    this.target = null;
  }
}
