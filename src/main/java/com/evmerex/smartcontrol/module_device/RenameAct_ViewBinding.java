/*
 * Binds RenameAct's etName EditText and sends clicks on btn_tv_right to target.onClick(), which
 * takes no view argument. unbind clears the field, removes the click listener and then drops the
 * target.
 */
package com.evmerex.smartcontrol.module_device;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class RenameAct_ViewBinding<T extends RenameAct> implements Unbinder {
  protected T target;

  /**
   * The button is held here because the target has no field for it, and unbind needs this
   * reference to detach the listener.
   */
  private View btnTvRightView;

  public RenameAct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_tv_right, "method 'onClick'");
    btnTvRightView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls onClick only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;

    btnTvRightView.setOnClickListener(null);
    btnTvRightView = null;

    this.target = null;
  }
}
