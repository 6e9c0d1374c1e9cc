/*
 * Fills six view fields of an ImageFragment from its layout in the constructor and sets them back
 * to null in unbind. Each lookup goes through findRequiredViewAsType, so a view that is missing or
 * of the wrong type fails binding and names the field in the message. nvr_image_count is not bound
 * here; ImageFragment finds it itself in initView.
 */
package com.evmerex.smartcontrol.module_device.nvr.frgmentnvr;

import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class ImageFragment_ViewBinding<T extends ImageFragment> implements Unbinder {
  protected T target;

  public ImageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nvr_look_gv = finder.findRequiredViewAsType(source, R.id.nvr_look_gv, "field 'nvr_look_gv'", GridView.class);
    target.nvr_image_bottomline = finder.findRequiredViewAsType(source, R.id.nvr_image_bottomline, "field 'nvr_image_bottomline'", LinearLayout.class);
    target.nvr_image_selectall = finder.findRequiredViewAsType(source, R.id.nvr_image_selectall, "field 'nvr_image_selectall'", Button.class);
    target.nvr_image_total = finder.findRequiredViewAsType(source, R.id.nvr_image_total, "field 'nvr_image_total'", TextView.class);
    target.nvr_image_delete = finder.findRequiredViewAsType(source, R.id.nvr_image_delete, "field 'nvr_image_delete'", Button.class);
    target.nvr_image_cancel = finder.findRequiredViewAsType(source, R.id.nvr_image_cancel, "field 'nvr_image_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nvr_look_gv = null;
    target.nvr_image_bottomline = null;
    target.nvr_image_selectall = null;
    target.nvr_image_total = null;
    target.nvr_image_delete = null;
    target.nvr_image_cancel = null;

    // Dropping the reference marks the binding as cleared and stops it from holding the fragment.
    this.target = null;
  }
}
