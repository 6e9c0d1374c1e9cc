/*
 * Binds MainActivity's drawer layout, navigation ListView, title TextView and Toolbar from source.
 * No click handlers are set, and unbind nulls all four fields.
 */
package com.evmerex.smartcontrol.module_main;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so if the layout lacks one of these ids the binding fails here
    // rather than leaving a null field.
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNaviLv = finder.findRequiredViewAsType(source, R.id.lv_Navi, "field 'mNaviLv'", ListView.class);
    target.mRealTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mRealTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;
    target.mNaviLv = null;
    target.mRealTitle = null;
    target.mToolbar = null;

    this.target = null;
  }
}
