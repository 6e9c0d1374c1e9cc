package com.evmerex.smartcontrol.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates, for a CleanViewHolder and its source view, the binding that fills the holder's view
 * fields and can later clear them.
 */
public final class CleanRecordAdapter$CleanViewHolder_ViewBinder implements ViewBinder<CleanRecordAdapter.CleanViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final CleanRecordAdapter.CleanViewHolder target, Object source) {
    return new CleanRecordAdapter$CleanViewHolder_ViewBinding<>(target, finder, source);
  }
}
