/*
 * Binds PlayBack's views from a source by id and routes clicks on its six clickable views to
 * target.onClick, which switches on the view id. Each clicked view is also kept in a field of this
 * binding so that unbind can detach its listener. unbind clears every bound field on the target
 * and then drops the target, so a second unbind throws.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;
import com.dalvafen.video.GLVideoDisplay;

public class PlayBack_ViewBinding<T extends PlayBack> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners; back_lineleft has no field on
   * the target, so backLineleftView is its only reference.
   */
  private View playvideoView;
  private View backChannelView;
  private View backCalendarView;
  private View fullscreenView;
  private View calendarTimeView;
  private View backLineleftView;

  public PlayBack_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The Required lookups fail if a view is missing from the layout, so the layout must contain
    // every id bound here.
    target.mGLVideoDisplay = finder.findRequiredViewAsType(source, R.id.nvr_pback_gLVideodisplay, "field 'mGLVideoDisplay'", GLVideoDisplay.class);
    View view;
    // The description string names the field and method and appears in the failure message when
    // the view can't be found.
    view = finder.findRequiredView(source, R.id.playvideo, "field 'playvideo' and method 'onClick'");
    target.playvideo = finder.castView(view, R.id.playvideo, "field 'playvideo'", Button.class);
    playvideoView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backRate = finder.findRequiredViewAsType(source, R.id.nvr_pback_rate, "field 'backRate'", TextView.class);
    view = finder.findRequiredView(source, R.id.nvr_pback_channel, "field 'backChannel' and method 'onClick'");
    target.backChannel = finder.castView(view, R.id.nvr_pback_channel, "field 'backChannel'", LinearLayout.class);
    backChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nvr_pback_calendar, "field 'backCalendar' and method 'onClick'");
    target.backCalendar = finder.castView(view, R.id.nvr_pback_calendar, "field 'backCalendar'", LinearLayout.class);
    backCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nvr_pback_fullscreen, "field 'Fullscreen' and method 'onClick'");
    target.Fullscreen = finder.castView(view, R.id.nvr_pback_fullscreen, "field 'Fullscreen'", LinearLayout.class);
    fullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityNvrPlayBack = finder.findRequiredViewAsType(source, R.id.activity_nvr_play_back, "field 'activityNvrPlayBack'", RelativeLayout.class);
    target.pb_date = finder.findRequiredViewAsType(source, R.id.pb_date, "field 'pb_date'", TextView.class);
    view = finder.findRequiredView(source, R.id.nvr_pback_calendar_time, "field 'nvr_pback_calendar_time' and method 'onClick'");
    target.nvr_pback_calendar_time = finder.castView(view, R.id.nvr_pback_calendar_time, "field 'nvr_pback_calendar_time'", LinearLayout.class);
    calendarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pb_time = finder.findRequiredViewAsType(source, R.id.pb_time, "field 'pb_time'", TextView.class);
    target.nvr_playback_timeliner = finder.findRequiredViewAsType(source, R.id.nvr_playback_timeliner, "field 'nvr_playback_timeliner'", LinearLayout.class);
    target.nvr_pback_rl = finder.findRequiredViewAsType(source, R.id.nvr_pback_rl, "field 'nvr_pback_rl'", RelativeLayout.class);
    target.nvr_baktitlename = finder.findRequiredViewAsType(source, R.id.nvr_baktitlename, "field 'nvr_baktitlename'", TextView.class);
    target.pb_bottomliner = finder.findRequiredViewAsType(source, R.id.pb_bottomliner, "field 'pb_bottomliner'", LinearLayout.class);
    target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    // Bound for its click alone; onClick sends it to the disconnect path.
    view = finder.findRequiredView(source, R.id.back_lineleft, "method 'onClick'");
    backLineleftView = view;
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
    // Once target is null the bindings are gone, so a second call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGLVideoDisplay = null;
    target.playvideo = null;
    target.backRate = null;
    target.backChannel = null;
    target.backCalendar = null;
    target.Fullscreen = null;
    target.activityNvrPlayBack = null;
    target.pb_date = null;
    target.nvr_pback_calendar_time = null;
    target.pb_time = null;
    target.nvr_playback_timeliner = null;
    target.nvr_pback_rl = null;
    target.nvr_baktitlename = null;
    target.pb_bottomliner = null;
    target.titlebar = null;

    // Removing each listener drops its reference to the activity, and the view fields are nulled
    // after that.
    playvideoView.setOnClickListener(null);
    playvideoView = null;
    backChannelView.setOnClickListener(null);
    backChannelView = null;
    backCalendarView.setOnClickListener(null);
    backCalendarView = null;
    fullscreenView.setOnClickListener(null);
    fullscreenView = null;
    calendarTimeView.setOnClickListener(null);
    calendarTimeView = null;
    backLineleftView.setOnClickListener(null);
    backLineleftView = null;

    // Clearing target last lets a later unbind call detect that the bindings are already released.
    this.target = null;
  }
}
