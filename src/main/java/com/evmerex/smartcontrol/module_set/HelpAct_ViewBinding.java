/*
 * Places the required wv_help WebView into HelpAct's wvHelp when constructed. unbind nulls the
 * field and target, and a repeated unbind throws IllegalStateException.
 */
package com.evmerex.smartcontrol.module_set;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class HelpAct_ViewBinding<T extends HelpAct> implements Unbinder {
  protected T target;

  public HelpAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wvHelp = finder.findRequiredViewAsType(source, R.id.wv_help, "field 'wvHelp'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvHelp = null;

    this.target = null;
  }
}
