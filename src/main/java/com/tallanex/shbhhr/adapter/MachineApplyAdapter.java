/*
 * Shows product pictures in a RecyclerView, one ImageView per Product, and reports taps on a
 * picture to a listener supplied by the caller. onCreateViewHolder inflates the item layout, and
 * the holder finds the image view once. onBindViewHolder loads the product's picture URL with
 * Glide and attaches a click listener that carries the bound position.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.Product;

import java.util.ArrayList;

public class MachineApplyAdapter extends RecyclerView.Adapter<MachineApplyAdapter.MachineApplyViewHolder>{

    private Context context;
    private ArrayList<Product> list;
    private OnItemClickListener onItemClickListener;

    public MachineApplyAdapter(Context context, ArrayList<Product> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MachineApplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the item keep the layout params
        // RecyclerView needs; RecyclerView adds the view itself.
        View view= LayoutInflater.from(context).inflate(R.layout.pos_type_list_item,parent,false);
        return new MachineApplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MachineApplyViewHolder holder, final int position) {

        Glide.with(context).load(list.get(position).getPicUrl()).into(holder.iv_pos);
        // A fresh listener is attached on every bind, so the captured position matches the item
        // now shown. The listener reads the onItemClickListener field at click time, so
        // setOnItemClickListener may be called after the adapter is attached, as long as it is
        // called before the first tap.
        holder.iv_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MachineApplyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pos;
        public MachineApplyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pos=itemView.findViewById(R.id.iv_pos);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener =onItemClickListener;
    }

    /**
     * The callback receives the tapped image view and the adapter position that view was bound to.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}
