/*
 * Looks up each view the activity needs by resource id through the Finder and stores it in the
 * matching activity field, and unbind later clears those same fields. Each lookup requires the
 * view to exist with the stated type, and the quoted field text is what the Finder names in its
 * error. The binding holds the target only until unbind, and a second unbind throws.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;
import com.dalvafen.video.GLVideoDisplay;

/**
 *  @describe ButterKnife框架插件帮助类，配合NVRActivity_ViewBinder绑定视图
 */
public class NVRActivity_ViewBinding<T extends NVRActivity> implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * Assigns 21 fields in order; a missing view or a wrong type throws at that lookup, before any
   * later field is set.
   */
  public NVRActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mGLVideoDisplay = finder.findRequiredViewAsType(source, R.id.nvr_live_gLVideodisplay, "field 'mGLVideoDisplay'", GLVideoDisplay.class);
    target.nvrLiveRate = finder.findRequiredViewAsType(source, R.id.nvr_live_rate, "field 'nvrLiveRate'", TextView.class);
    target.nvrFourRoad = finder.findRequiredViewAsType(source, R.id.nvr_fourroad, "field 'nvrFourRoad'", Button.class);
    target.nvrEightRoad = finder.findRequiredViewAsType(source, R.id.nvr_eightroad, "field 'nvrEightRoad'", Button.class);
    target.nvrLook = finder.findRequiredViewAsType(source, R.id.nvr_look, "field 'nvrLook'", LinearLayout.class);
    target.nvrPlayBack = finder.findRequiredViewAsType(source, R.id.nvr_playback, "field 'nvrPlayBack'", LinearLayout.class);
    target.nvrVoice = finder.findRequiredViewAsType(source, R.id.nvr_voice, "field 'nvrVoice'", LinearLayout.class);
    target.nvrFullScreen = finder.findRequiredViewAsType(source, R.id.nvr_fullscreen, "field 'nvrFullScreen'", LinearLayout.class);
    target.nvrCaptureImg = finder.findRequiredViewAsType(source, R.id.nvr_capture_img, "field 'nvrCaptureImg'", Button.class);
    target.nvrRecordVideo = finder.findRequiredViewAsType(source, R.id.nvr_record_video, "field 'nvrRecordVideo'", Button.class);
    target.nvr_LinerChannel = finder.findRequiredViewAsType(source, R.id.nvr_linerchannel, "field 'nvr_LinerChannel'", LinearLayout.class);
    target.nvr_LinearFeatures = finder.findRequiredViewAsType(source, R.id.nvr_linearfeatures, "field 'nvr_LinearFeatures'", LinearLayout.class);
    target.nvr_Liner_Other = finder.findRequiredViewAsType(source, R.id.nvr_liner_other, "field 'nvr_Liner_Other'", LinearLayout.class);
    target.nvr_Live_RelativeLayout = finder.findRequiredViewAsType(source, R.id.nvr_live_rl, "field 'nvr_Live_RelativeLayout'", RelativeLayout.class);
    target.nvr_VoiceImage = finder.findRequiredViewAsType(source, R.id.nvr_voiceimage, "field 'nvr_VoiceImage'", ImageView.class);
    target.nvr_TitleName = finder.findRequiredViewAsType(source, R.id.nvr_titlename, "field 'nvr_TitleName'", TextView.class);
    target.nvr_LinerLeft = finder.findRequiredViewAsType(source, R.id.nvr_lineleft, "field 'nvr_LinerLeft'", LinearLayout.class);
    target.nvr_Titlebar = finder.findRequiredViewAsType(source, R.id.nvrtitlebar, "field 'nvr_Titlebar'", LinearLayout.class);
    target.nvr_Page = finder.findRequiredViewAsType(source, R.id.nvr_page, "field 'nvr_Page'", LinearLayout.class);
    target.CurrentPage = finder.findRequiredViewAsType(source, R.id.currentpage, "field 'CurrentPage'", TextView.class);
    target.CountPage = finder.findRequiredViewAsType(source, R.id.countpage, "field 'CountPage'", TextView.class);
  }

  /**
   * Sets the same 21 fields back to null so the activity no longer holds the views, then drops the
   * target so that repeating the call fails.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGLVideoDisplay = null;
    target.nvrLiveRate = null;
    target.nvrFourRoad = null;
    target.nvrEightRoad = null;
    target.nvrLook = null;
    target.nvrPlayBack = null;
    target.nvrVoice = null;
    target.nvrFullScreen = null;
    target.nvrCaptureImg = null;
    target.nvrRecordVideo = null;
    target.nvr_LinerChannel = null;
    target.nvr_LinearFeatures = null;
    target.nvr_Liner_Other = null;
    target.nvr_Live_RelativeLayout = null;
    target.nvr_VoiceImage = null;
    target.nvr_TitleName = null;
    target.nvr_LinerLeft = null;
    target.nvr_Titlebar = null;
    target.nvr_Page = null;
    target.CurrentPage = null;
    target.CountPage = null;

    this.target = null;
  }
}
