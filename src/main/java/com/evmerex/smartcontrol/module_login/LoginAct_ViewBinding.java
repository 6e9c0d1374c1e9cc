/*
 * Binds LoginAct's two input fields and three clickable views, and sends every click to the single
 * target.onClick(View), which must tell the views apart by the one it receives. unbind reverses
 * this: it nulls the five target fields, detaches the three listeners and finally drops the
 * target.
 */
package com.evmerex.smartcontrol.module_login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class LoginAct_ViewBinding<T extends LoginAct> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the same views as btnLogin, tvRegist and tvForgetmm, but they belong
   * to this binder, so unbind can still reach them after the target fields are nulled.
   */
  private View btnLoginView;

  private View tvRegistView;

  private View tvForgetmmView;

  public LoginAct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPsw = finder.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    // The view is looked up once: castView assigns it to the typed field, and the same untyped
    // reference receives the listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Debouncing means a fast second tap on login does not trigger a second onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetmm, "field 'tvForgetmm' and method 'onClick'");
    target.tvForgetmm = finder.castView(view, R.id.tv_forgetmm, "field 'tvForgetmm'", TextView.class);
    tvForgetmmView = view;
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

    target.etPhone = null;
    target.etPsw = null;
    target.btnLogin = null;
    target.tvRegist = null;
    target.tvForgetmm = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvForgetmmView.setOnClickListener(null);
    tvForgetmmView = null;

    this.target = null;
  }
}
