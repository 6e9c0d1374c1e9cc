/*
 * Connects a SysMsgFrag to its layout: the required recycler view goes into the target's
 * mRecyclerView, and the left title bar view forwards each click to the target's onClick(View).
 * unbind nulls that field, detaches the click listener and clears target. A second unbind finds
 * target null and throws IllegalStateException.
 */
package com.evmerex.smartcontrol.module_message.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SysMsgFrag_ViewBinding<T extends SysMsgFrag> implements Unbinder {
  protected T target;

  private View titlebarLeftView;

  public SysMsgFrag_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftView = view;
    // Clicks pass to doClick, so the fragment's onClick receives the title bar view as p0 and can
    // tell it apart by its id.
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

    target.mRecyclerView = null;

    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;

    this.target = null;
  }
}
