/*
 * Binds RegistProtocolAct.mProtocolWeb to the WebView with id webview, and clears it in unbind; a
 * second unbind throws.
 */
package com.evmerex.smartcontrol.module_login;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class RegistProtocolAct_ViewBinding<T extends RegistProtocolAct> implements Unbinder {
  protected T target;

  public RegistProtocolAct_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The layout id is webview rather than a name that matches the field, so renaming that id in
    // the layout means updating this lookup too.
    target.mProtocolWeb = finder.findRequiredViewAsType(source, R.id.webview, "field 'mProtocolWeb'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProtocolWeb = null;

    this.target = null;
  }
}
