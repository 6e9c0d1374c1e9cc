/*
 * Wires AdDetailAct's wvAd field to the WebView with id wv_ad found in source, and nulls that
 * field on unbind. A second unbind throws IllegalStateException, because target is cleared at the
 * end of the first.
 */
package com.evmerex.smartcontrol.module_device;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class AdDetailAct_ViewBinding<T extends AdDetailAct> implements Unbinder {
  protected T target;

  public AdDetailAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvAd = null;

    this.target = null;
  }
}
