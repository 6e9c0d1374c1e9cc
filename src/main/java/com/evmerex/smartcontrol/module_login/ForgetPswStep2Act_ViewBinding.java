/*
 * Connects ForgetPswStep2Act to its layout. The two password fields and the finish button are
 * looked up by id and stored on the activity, and clicks on the button reach its onClick. unbind
 * clears these and can run only once.
 */
package com.evmerex.smartcontrol.module_login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class ForgetPswStep2Act_ViewBinding<T extends ForgetPswStep2Act> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the finish button's click listener.
   */
  private View view2131689858;

  public ForgetPswStep2Act_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etPsw = finder.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etRepsw = finder.findRequiredViewAsType(source, R.id.et_repsw, "field 'etRepsw'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_over, "field 'btnOver' and method 'onClick'");
    target.btnOver = finder.castView(view, R.id.btn_over, "field 'btnOver'", Button.class);
    view2131689858 = view;
    // Debounced, so a quick double tap on the finish button sends one reset request rather than
    // two.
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
    // Throws on a second unbind, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPsw = null;
    target.etRepsw = null;
    target.btnOver = null;

    view2131689858.setOnClickListener(null);
    view2131689858 = null;

    this.target = null;
  }
}
