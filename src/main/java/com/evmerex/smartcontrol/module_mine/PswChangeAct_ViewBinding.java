/*
 * Wires PswChangeAct to its layout. The constructor looks up the three password fields and the
 * title-bar right view, and routes clicks on that view to target.onClick(). unbind reverses this
 * once, clearing the fields and the listener; a second call throws IllegalStateException.
 */
package com.evmerex.smartcontrol.module_mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

// Generated code from Butter Knife. Do not modify!
public class PswChangeAct_ViewBinding<T extends PswChangeAct> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener set on it.
   */
  private View titlebar;

  public PswChangeAct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etOldpsw = finder.findRequiredViewAsType(source, R.id.et_oldpsw, "field 'etOldpsw'", EditText.class);
    target.etNewpsw = finder.findRequiredViewAsType(source, R.id.et_newpsw, "field 'etNewpsw'", EditText.class);
    target.etNewpswAgain = finder.findRequiredViewAsType(source, R.id.et_newpsw_again, "field 'etNewpswAgain'", EditText.class);
    view = finder.findRequiredView(source, R.id.titlebar_right, "method 'onClick'");
    titlebar = view;
    // DebouncingOnClickListener drops rapid repeat taps, which helps keep one burst of clicks from
    // sending several password change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldpsw = null;
    target.etNewpsw = null;
    target.etNewpswAgain = null;

    titlebar.setOnClickListener(null);
    titlebar = null;

    this.target = null;
  }
}
