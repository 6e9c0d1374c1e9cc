/*
 * Fills AddNVR's five @BindView fields by looking up each id in the given source. unbind nulls
 * those fields and the target reference, so a second unbind throws IllegalStateException.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class AddNVR_ViewBinding<T extends AddNVR> implements Unbinder {
  protected T target;

  public AddNVR_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, and the quoted
    // field name is passed along for its message.
    target.titlebarRightImage = finder.findRequiredViewAsType(source, R.id.titlebar_rightImage, "field 'titlebarRightImage'", ImageView.class);
    target.nvrid = finder.findRequiredViewAsType(source, R.id.nvrid, "field 'nvrid'", EditText.class);
    target.nvrname = finder.findRequiredViewAsType(source, R.id.nvrname, "field 'nvrname'", EditText.class);
    target.nvraccount = finder.findRequiredViewAsType(source, R.id.nvraccount, "field 'nvraccount'", EditText.class);
    target.nvrpwd = finder.findRequiredViewAsType(source, R.id.nvrpwd, "field 'nvrpwd'", EditText.class);
  }


  @Override public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, and calling it again is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarRightImage = null;
    target.nvrid = null;
    target.nvrname = null;
    target.nvraccount = null;
    target.nvrpwd = null;

    this.target = null;
  }
}
