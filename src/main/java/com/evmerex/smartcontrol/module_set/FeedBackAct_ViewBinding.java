/*
 * Connects a FeedBackAct to its layout. The constructor looks up both edit fields and the commit
 * button, stores the fields on the activity, and routes button clicks to its no-argument onClick.
 * unbind reverses each of those steps.
 */
package com.evmerex.smartcontrol.module_set;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class FeedBackAct_ViewBinding<T extends FeedBackAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View view2131689854;

  public FeedBackAct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131689854 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one quick double tap does not
    // submit twice.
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.etPhone = null;

    view2131689854.setOnClickListener(null);
    view2131689854 = null;

    this.target = null;
  }
}
