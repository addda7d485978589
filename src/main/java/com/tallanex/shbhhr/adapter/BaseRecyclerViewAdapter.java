/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates mLayoutId into a RecyclerViewHolder,
 * and onBindViewHolder hands the item at that position, with the position, to the subclass's
 * onBindData.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, every item inflated from one layout; subclasses fill the item
 * in onBindData. The list is held by reference.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the item its XML layout parameters and
        // leaves attaching to RecyclerView.
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        onBindData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never reached for it; an empty
        // list behaves the same.
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T item, int position);
}
