/*
 * Binds one type list and one flag list into radio-button items through two view-creation paths
 * that share a single bind routine. RecyclerView hosts get holders from onCreateViewHolder and
 * receive clicks through onBindViewHolder. AbsListView hosts call getView and register
 * DataSetObservers, which live in a private DataSetObservable. An AdapterDataObserver registered
 * in the constructor passes the RecyclerView change event on to that observable, so a single
 * notifyDataSetChanged call refreshes either kind of host.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.SelectiveTransferPosTypeDTO;

import java.util.List;

/**
 * Machine type choices, one radio button per type, checked from the caller's flag list. The transfer
 * fragments put it in a GridView (item clicks come from the grid); the allocation screen puts it in
 * a horizontal RecyclerView and takes taps through setOnItemClickListener. So it is both a
 * RecyclerView adapter and a ListAdapter, and notifyDataSetChanged reaches either kind of view.
 */
public class POSTypeGridViewAdapter extends RecyclerView.Adapter<POSTypeGridViewAdapter.POSTypeViewHolder>
        implements ListAdapter {

    private List<SelectiveTransferPosTypeDTO.PosTypeListBean> list;
    private List<Boolean> isChecked;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the observers that an AbsListView registers through registerDataSetObserver; the
     * RecyclerView side keeps its own observers inside the base class.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public POSTypeGridViewAdapter(List<SelectiveTransferPosTypeDTO.PosTypeListBean> list, List<Boolean> isChecked, Context context) {
        this.list = list;
        this.isChecked = isChecked;
        this.context = context;
        // notifyDataSetChanged of RecyclerView.Adapter is final; forward it to the grid's observers.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is passed on. Range notifications such as notifyItemChanged reach
                // RecyclerView observers but not the grid, because the base observer's range
                // methods do nothing.
                dataSetObservable.notifyChanged();
            }
        });
    }

    /**
     * Reads both lists at the same position, so isChecked must be at least as long as list and
     * hold no nulls. setChecked runs on every bind, which clears a checked state left over on a
     * recycled view.
     */
    private void bind(View itemView, int position) {
        RadioButton radioButton = itemView.findViewById(R.id.radio_button);
        radioButton.setText(list.get(position).getName());
        radioButton.setChecked(isChecked.get(position));
    }

    // RecyclerView side

    @Override
    public POSTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView adds the
        // view itself.
        return new POSTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_radio_choice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(POSTypeViewHolder holder, final int position) {
        bind(holder.itemView, position);
        // Each bind replaces the previous listener with one that captures the position of that
        // bind. Taps that come before setOnItemClickListener is called are dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // ListAdapter side

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent lets the item root's layout attributes resolve against the grid,
            // while attachToRoot false leaves adding the view to the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_radio_choice_item, parent, false);
        }
        bind(convertView, position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // One layout serves every item, so the list view keeps a single recycle pool.
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every item is enabled, so the grid delivers clicks and shows selection at any position.
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Grid hosts register here and are notified when RecyclerView's notifyDataSetChanged fires
        // the relay set up in the constructor.
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Read only in onBindViewHolder, so only RecyclerView hosts use it; a GridView host handles
     * clicks through its own item click listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class POSTypeViewHolder extends RecyclerView.ViewHolder {
        POSTypeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
