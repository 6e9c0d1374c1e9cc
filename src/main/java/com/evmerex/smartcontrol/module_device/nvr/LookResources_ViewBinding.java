/*
 * Fills LookResources' four @BindView fields by finding each id in the given source and checking
 * its type. unbind nulls them together with the target reference.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class LookResources_ViewBinding<T extends LookResources> implements Unbinder {
  protected T target;

  public LookResources_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nvr_look_image = finder.findRequiredViewAsType(source, R.id.nvr_look_image, "field 'nvr_look_image'", RadioButton.class);
    target.nvr_look_video = finder.findRequiredViewAsType(source, R.id.nvr_look_video, "field 'nvr_look_video'", RadioButton.class);
    // The ViewPager is stored in NVRViewPager, the field LookResources uses, even though its
    // layout id is nvr_look_vpager.
    target.NVRViewPager = finder.findRequiredViewAsType(source, R.id.nvr_look_vpager, "field 'NVRViewPager'", ViewPager.class);
    target.look_lineleft = finder.findRequiredViewAsType(source, R.id.look_lineleft, "field 'look_lineleft'", LinearLayout.class);
  }


  @Override public void unbind() {
    T target = this.target;
    // A cleared target shows that unbind has already run, so a repeated call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nvr_look_image = null;
    target.nvr_look_video = null;
    target.NVRViewPager = null;
    target.look_lineleft = null;

    this.target = null;
  }
}
