/*
 * Fills a CleanRecordAdapter.CleanViewHolder's seven view fields by looking up their ids in the
 * source through the Finder, and clears them again on unbind. Each lookup is required and typed,
 * so a missing id or a view of the wrong class fails at bind time with the quoted field name.
 */
package com.evmerex.smartcontrol.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class CleanRecordAdapter$CleanViewHolder_ViewBinding<T extends CleanRecordAdapter.CleanViewHolder> implements Unbinder {
  protected T target;

  public CleanRecordAdapter$CleanViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvWeek = finder.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSweepTime = finder.findRequiredViewAsType(source, R.id.tv_startEndTime, "field 'tvSweepTime'", TextView.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvRange = finder.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMonth = null;
    target.tvWeek = null;
    target.tvTime = null;
    target.tvSweepTime = null;
    target.tvArea = null;
    target.tvRange = null;
    target.llContent = null;

    // Dropping the target reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
