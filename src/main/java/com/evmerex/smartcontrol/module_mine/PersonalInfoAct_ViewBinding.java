/*
 * Connects PersonalInfoAct to its layout. Six views (avatar, name, sex, phone and account rows,
 * and the right title bar button) all forward clicks to one onClick(View), so the activity must
 * tell them apart by the id of the view passed in. Three text views are only stored in fields.
 * unbind nulls the four target fields, detaches all six listeners and clears target, and it throws
 * if target is already null.
 */
package com.evmerex.smartcontrol.module_mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class PersonalInfoAct_ViewBinding<T extends PersonalInfoAct> implements Unbinder {
  protected T target;

  /**
   * Each of the six numbered view fields holds one clickable view, only so that unbind can later
   * detach its listener and drop it.
   */
  private View view2131689994;

  private View view2131689995;

  private View view2131689996;

  private View view2131689998;

  private View view2131690000;

  private View view2131690091;

  public PersonalInfoAct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click source, so it is found once with findRequiredView and
    // then cast to CircleImageView instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'circleImageView' and method 'onClick'");
    target.circleImageView = finder.castView(view, R.id.civ_avatar, "field 'circleImageView'", CircleImageView.class);
    view2131689994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    view2131689995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvName, tvSex and tvPhone are looked up only for display and get no listener, so unbind
    // nulls them without detaching anything.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view2131689996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view2131689998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    view2131690000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right, "method 'onClick'");
    view2131690091 = view;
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

    target.circleImageView = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvPhone = null;

    // Each listener is set to null before its field is cleared, so no view keeps calling the
    // released activity.
    view2131689994.setOnClickListener(null);
    view2131689994 = null;
    view2131689995.setOnClickListener(null);
    view2131689995 = null;
    view2131689996.setOnClickListener(null);
    view2131689996 = null;
    view2131689998.setOnClickListener(null);
    view2131689998 = null;
    view2131690000.setOnClickListener(null);
    view2131690000 = null;
    view2131690091.setOnClickListener(null);
    view2131690091 = null;

    this.target = null;
  }
}
