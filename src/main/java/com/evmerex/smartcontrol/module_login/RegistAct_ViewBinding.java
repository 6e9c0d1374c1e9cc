/*
 * Binds RegistAct's view fields from the source. Clicks on the send-code, next and protocol views
 * go to target.onClick through debouncing listeners. unbind nulls every bound field, removes those
 * three listeners and drops the target; calling it a second time throws.
 */
package com.evmerex.smartcontrol.module_login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class RegistAct_ViewBinding<T extends RegistAct> implements Unbinder {
  /**
   * Null only after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The click views are kept so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View view2131689841;

  private View view2131689855;

  private View view2131690033;

  public RegistAct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source or the view is not an EditText, naming the field
    // in the message.
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is found and cast in two steps because the same reference is needed both for the
    // field and for the click listener.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131689841 = view;
    // The debouncing listener ignores a click that comes before the previous click has finished,
    // so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSetpsw = finder.findRequiredViewAsType(source, R.id.et_setpsw, "field 'etSetpsw'", EditText.class);
    target.cbProtocol = finder.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131690033 = view;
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
    // A second unbind fails here instead of dereferencing nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etSetpsw = null;
    target.cbProtocol = null;
    target.btnNext = null;
    target.tvProtocol = null;

    // Removing the listeners stops the views from still pointing at the target after unbind.
    view2131689841.setOnClickListener(null);
    view2131689841 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131690033.setOnClickListener(null);
    view2131690033 = null;

    this.target = null;
  }
}
