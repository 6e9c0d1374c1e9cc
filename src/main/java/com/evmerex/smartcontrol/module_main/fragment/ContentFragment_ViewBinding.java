/*
 * Connects ContentFragment's view fields to views found in the given source and routes clicks on
 * the discover-device row and the close image to the fragment's onClick. Every lookup is a
 * required one, so a layout missing any listed id makes the bind fail. unbind undoes all of it: it
 * nulls the fields, detaches both listeners and clears target, and a second call throws.
 */
package com.evmerex.smartcontrol.module_main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.view.banner.SimpleImageBanner;
import com.evmerex.smartcontrol.framework.view.listview.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ContentFragment_ViewBinding<T extends ContentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View ivCloseView;

  private View rlDiscoverDevView;

  public ContentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.pulltoRefresh, "field 'mScrollView'", PullToRefreshScrollView.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleImageBanner.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.mSweepLv = finder.findRequiredViewAsType(source, R.id.lv_device, "field 'mSweepLv'", ListViewForScrollView.class);
    target.mYooseeLv = finder.findRequiredViewAsType(source, R.id.lv_yoosee, "field 'mYooseeLv'", ListViewForScrollView.class);
    target.llNoDevice = finder.findRequiredViewAsType(source, R.id.ll_nodevice, "field 'llNoDevice'", LinearLayout.class);
    // The discover row is both a field and a click source, so it is found once, cast into the
    // field, and kept for unbind.
    view = finder.findRequiredView(source, R.id.rl_discoverDev, "field 'rlDisDev' and method 'onClick'");
    target.rlDisDev = finder.castView(view, R.id.rl_discoverDev, "field 'rlDisDev'", RelativeLayout.class);
    rlDiscoverDevView = view;
    // The debouncing listener drops clicks that arrive before the previous one has cleared, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDisDevNum = finder.findRequiredViewAsType(source, R.id.tv_deviceNum, "field 'tvDisDevNum'", TextView.class);
    // The close image has no field; only its click listener is bound, and the view is kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so calling it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mBanner = null;
    target.rlAd = null;
    target.mSweepLv = null;
    target.mYooseeLv = null;
    target.llNoDevice = null;
    target.rlDisDev = null;
    target.tvDisDevNum = null;

    rlDiscoverDevView.setOnClickListener(null);
    rlDiscoverDevView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
