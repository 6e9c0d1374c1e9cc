/*
 * Binds MsgClassifyFrag's three unread-count TextViews for the ysee, system and sweeper
 * categories. It also wires four clickable views, the title bar's left item and the three category
 * rows, to target.onClick(View). unbind clears the three text fields, then detaches and drops the
 * four listeners, then drops target.
 */
package com.evmerex.smartcontrol.module_message.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class MsgClassifyFrag_ViewBinding<T extends MsgClassifyFrag> implements Unbinder {
  protected T target;

  /**
   * These four references are kept only so unbind can remove the listeners, because the fragment
   * has no fields for them.
   */
  private View titlebarLeftView;

  private View llYseeView;

  private View llSysView;

  private View llSweeperView;

  public MsgClassifyFrag_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails at binding time if the layout lacks the id, so all three counters must
    // exist in the layout this fragment binds against.
    target.tvYseeUnread = finder.findRequiredViewAsType(source, R.id.tv_ysee_unread, "field 'tvYseeUnread'", TextView.class);
    target.tvSysUnread = finder.findRequiredViewAsType(source, R.id.tv_sys_unread, "field 'tvSysUnread'", TextView.class);
    target.tvSweeperUnread = finder.findRequiredViewAsType(source, R.id.tv_sweeper_unread, "field 'tvSweeperUnread'", TextView.class);
    view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftView = view;
    // All four listeners debounce, so a quick double tap on a category calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ysee, "method 'onClick'");
    llYseeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sys, "method 'onClick'");
    llSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sweeper, "method 'onClick'");
    llSweeperView = view;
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
    // This guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYseeUnread = null;
    target.tvSysUnread = null;
    target.tvSweeperUnread = null;

    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    llYseeView.setOnClickListener(null);
    llYseeView = null;
    llSysView.setOnClickListener(null);
    llSysView = null;
    llSweeperView.setOnClickListener(null);
    llSweeperView = null;

    this.target = null;
  }
}
