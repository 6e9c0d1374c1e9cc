/*
 * Binds SetFragment's cache-size text and six clickable views: feedback, about us, help, wipe
 * cache, launch and log off. All six send clicks to the same target.onClick(View), so the fragment
 * must tell them apart by the view passed in. Only tvCachesize becomes a target field, and the six
 * clickable views are kept here so unbind can detach their listeners.
 */
package com.evmerex.smartcontrol.module_main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class SetFragment_ViewBinding<T extends SetFragment> implements Unbinder {
  protected T target;

  /**
   * These six references exist only for unbind, and nothing else reads them.
   */
  private View rlFeedbackView;

  private View rlAboutusView;

  private View rlHelpView;

  private View rlWipecacheView;

  private View rlLaunchView;

  private View btnLogoffView;

  public SetFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCachesize = finder.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tvCachesize'", TextView.class);
    // With no field to assign, the description names only the method, and that description is what
    // an error reports if the id is missing.
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedbackView = view;
    // Debouncing stops a fast double tap, for example on log off, from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_aboutus, "method 'onClick'");
    rlAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wipecache, "method 'onClick'");
    rlWipecacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_launch, "method 'onClick'");
    rlLaunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logoff, "method 'onClick'");
    btnLogoffView = view;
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

    // The single bound field is cleared first. Then each listener is removed before its reference
    // is dropped, so once unbound the views no longer point back into the fragment.
    target.tvCachesize = null;

    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlAboutusView.setOnClickListener(null);
    rlAboutusView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlWipecacheView.setOnClickListener(null);
    rlWipecacheView = null;
    rlLaunchView.setOnClickListener(null);
    rlLaunchView = null;
    btnLogoffView.setOnClickListener(null);
    btnLogoffView = null;

    this.target = null;
  }
}
