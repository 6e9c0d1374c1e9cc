/*
 * Puts EmailChangeAct's email input into its etEmail field and makes the cancel icon call the
 * target's onClick. unbind nulls the field, detaches the listener and clears target, and it throws
 * if it has already run.
 */
package com.evmerex.smartcontrol.module_mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class EmailChangeAct_ViewBinding<T extends EmailChangeAct> implements Unbinder {
  protected T target;

  private View ivCancelView;

  public EmailChangeAct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because this target's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEmail = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;

    this.target = null;
  }
}
