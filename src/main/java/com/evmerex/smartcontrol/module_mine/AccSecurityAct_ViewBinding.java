/*
 * Makes AccSecurityAct's two rows, change password and email, clickable, and sends both to the
 * target's single onClick(View). No target fields are set here, so unbind only checks that target
 * is still present, detaches both listeners and clears target. A second unbind throws
 * IllegalStateException.
 */
package com.evmerex.smartcontrol.module_mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class AccSecurityAct_ViewBinding<T extends AccSecurityAct> implements Unbinder {
  protected T target;

  private View rlChangePswView;

  private View rlEmailView;

  public AccSecurityAct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rl_change_psw, "method 'onClick'");
    rlChangePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The shared local view is reused for the second row, which is why the first row was already
    // saved in its own field for unbind.
    view = finder.findRequiredView(source, R.id.rl_email, "method 'onClick'");
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    rlChangePswView.setOnClickListener(null);
    rlChangePswView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;

    this.target = null;
  }
}
