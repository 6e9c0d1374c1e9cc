/*
 * Looks up child views by id, either directly or through a per-row cache kept in the view's tag.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    /**
     * ViewHolder简洁写法: the views found are cached in a SparseArray kept as the row's tag
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        // The row's tag belongs to this cache; any other tag object makes this cast throw.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            // A missing id caches null, so it is searched for again on the next call.
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
