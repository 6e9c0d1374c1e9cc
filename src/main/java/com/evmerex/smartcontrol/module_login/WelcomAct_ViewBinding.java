/*
 * Binds WelcomAct's ad image and its skip button, and a tap on the skip image reaches
 * target.onClick(View). unbind nulls both fields, removes the skip listener and then drops target,
 * in that order.
 */
package com.evmerex.smartcontrol.module_login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class WelcomAct_ViewBinding<T extends WelcomAct> implements Unbinder {
  protected T target;

  private View ivSkipView;

  public WelcomAct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivAd = finder.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_skip, "field 'ivSkip' and method 'onClick'");
    target.ivSkip = finder.castView(view, R.id.iv_skip, "field 'ivSkip'", ImageView.class);
    // ivSkipView is held apart from target.ivSkip because unbind clears the target field first and
    // still needs this view to detach its listener.
    ivSkipView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAd = null;
    target.ivSkip = null;

    ivSkipView.setOnClickListener(null);
    ivSkipView = null;

    this.target = null;
  }
}
