/*
 * Fills VideoFragment's six bound view fields from a source view by resource id as soon as it is
 * constructed, and unbind clears them again. Each lookup requires that the view exists and has the
 * stated type, with the quoted field name used in the error message otherwise. unbind sets every
 * field and the stored target to null, so it can run only once.
 */
package com.evmerex.smartcontrol.module_device.nvr.frgmentnvr;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
    protected T target;

    public VideoFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The ListView is looked up by the id look_video_lv, not by its own field name.
        target.lvvideo = finder.findRequiredViewAsType(source, R.id.look_video_lv, "field 'lvvideo'", ListView.class);
        target.nvr_video_bottomline = finder.findRequiredViewAsType(source, R.id.nvr_video_bottomline, "field 'nvr_video_bottomline'", LinearLayout.class);
        target.nvr_video_selectall = finder.findRequiredViewAsType(source, R.id.nvr_video_selectall, "field 'nvr_video_selectall'", Button.class);
        target.nvr_video_total = finder.findRequiredViewAsType(source, R.id.nvr_video_total, "field 'nvr_video_total'", TextView.class);
        target.nvr_video_delete = finder.findRequiredViewAsType(source, R.id.nvr_video_delete, "field 'nvr_video_delete'", Button.class);
        target.nvr_video_cancel = finder.findRequiredViewAsType(source, R.id.nvr_video_cancel, "field 'nvr_video_cancel'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvvideo = null;
        target.nvr_video_bottomline = null;
        target.nvr_video_selectall = null;
        target.nvr_video_total = null;
        target.nvr_video_delete = null;
        target.nvr_video_cancel = null;

        this.target = null;
    }
}
