/*
 * Caches each child view it finds in a row holder, so repeated getView calls for the same id skip
 * findViewById after the first lookup.
 */
package com.tallanex.shbhhr.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder of BaseRecyclerViewAdapter; caches the row's views by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: the call site chooses T, so asking for the wrong view type throws
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that is missing from the row is looked up again on every call, because the stored
        // null reads back as null.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
