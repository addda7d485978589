/*
 * Backs a list-style AdapterView whose rows each show one image from a list of ImageBean entries.
 * getView inflates layout_material_download only when no recycled row is offered and stores the
 * found ImageView in a holder set as the view tag. It then loads the entry's getUrl2 address into
 * that view with Glide.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.MaterialDownloadDTO;

import java.util.List;

public class MaterialDownloadAdapter extends BaseAdapter {

    private Context context;
    private List<MaterialDownloadDTO.ImageBean> list;

    public MaterialDownloadAdapter(Context context, List<MaterialDownloadDTO.ImageBean> list) {
        this.context = context;
        this.list = list;
    }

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

        MaterialDownloadViewHolder materialDownloadViewHolder;
        if (convertView == null) {
            materialDownloadViewHolder = new MaterialDownloadViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_material_download, null);
            materialDownloadViewHolder.imageView = convertView.findViewById(R.id.imageView);
            convertView.setTag(materialDownloadViewHolder);
        } else {
            // A reused row carries the holder set when it was inflated, so the lookup by id
            // happens once per row view rather than once per bind.
            materialDownloadViewHolder = (MaterialDownloadViewHolder) convertView.getTag();
        }

        // getUrl2 is the only field of the entry that is shown. Glide replaces any earlier load on
        // the same reused view, so a fast scroll does not leave a stale picture.
        Glide.with(context).load(list.get(position).getUrl2()).into(materialDownloadViewHolder.imageView);

        return convertView;
    }


    class MaterialDownloadViewHolder {
        ImageView imageView;
    }
}
