/*
 * Shows one row per goods type of dateModel, each with a grey "name :" label and a flow layout of
 * selectable tag TextViews built from that type's attribute list. The checked flag of each
 * attribute decides whether its tag starts highlighted. A tap on a tag highlights it, clears its
 * siblings, and writes the new checked flags into MachineApplyActivity.dateModelList at index
 * location, not into the dateModel field. The highlight shown after a rebind only follows those
 * taps if both refer to the same object.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.activity.MachineApplyActivity;
import com.tallanex.shbhhr.jsondto.DateModel;
import com.tallanex.shbhhr.widget.BaseFlowLayout;

import java.util.List;

public class ComListviewAdapter extends BaseAdapter {

    private DateModel dateModel;
    private Context context;
    /**
     * Index into MachineApplyActivity.dateModelList that the click listener updates.
     */
    private int location;
    /**
     * Overwritten on every getView call, so this and mFlowLayout only hold the values of the row
     * bound last.
     */
    private List<DateModel.GoodsTypesBean.AttrListBean> lables;
    private BaseFlowLayout mFlowLayout;

    public ComListviewAdapter(DateModel dateModel, Context context, int location) {
        this.dateModel = dateModel;
        this.context = context;
        this.location = location;
    }

    @Override
    public int getCount() {
        // Each goods type becomes one row. getItem and getItemId below return null and 0, so rows
        // can't be looked up by item or id.
        return dateModel.getGoods_types().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on each call and the recycled view is ignored, so every row
        // starts with an empty flow layout.
        View convertView = LayoutInflater.from(context).inflate(R.layout.emp_dialog_item, null);
        if (convertView != null) {
            TextView type_txt = convertView.findViewById(R.id.type_txt);
            // An attribute name "Size" becomes the label "Size :".
            String filter_type = dateModel.getGoods_types().get(i).getAttr_name() + " :";
            type_txt.setText(filter_type);
            type_txt.setTextColor(Color.parseColor("#a1a1a1"));
            mFlowLayout = convertView.findViewById(R.id.news_top_title_base_flowlayout);
            lables = dateModel.getGoods_types().get(i).getAttr_list();
            // Tags are only added to an empty flow layout, so one layout never holds the same tags
            // twice.
            if (mFlowLayout.getChildCount() == 0) {
                TextView[] textViews = new TextView[lables.size()];
                String[] type_url = new String[lables.size()];

                for (int k = 0; k < lables.size(); k++) {
                    textViews[k] = (TextView) LayoutInflater.from(context).inflate(R.layout.news_top_title_search_, mFlowLayout, false);

                    if (lables.get(k).isChecked()) {
                        textViews[k].setBackgroundResource(R.drawable.news_top_title_search_label_bg);
                        textViews[k].setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        textViews[k].setBackgroundResource(R.drawable.news_top_title_search_bg);
                        textViews[k].setTextColor(Color.parseColor("#535353"));
                    }

                    textViews[k].setText(lables.get(k).getAttr_value());
                    // This index tag is replaced in the second loop, where every tag gets the full
                    // sibling array.
                    textViews[k].setTag(k);
                    type_url[k] = lables.get(k).getImg_url();
                    mFlowLayout.addView(textViews[k]);

                }

                // Runs after all tags exist, so each tag's tag can hold the complete array that
                // onClick walks.
                for (int k = 0; k < textViews.length; k++) {
                    textViews[k].setTag(textViews);
                    textViews[k].setOnClickListener(new LableClickListener(filter_type, type_url, i));
                }
            }
        }
        return convertView;
    }

    /**
     * Each tag gets its own instance, built with the row index so clicks update the right goods
     * type.
     */
    class LableClickListener implements View.OnClickListener {
        private String type;
        private String[] type_url;
        private int position;

        public LableClickListener(String type, String[] type_url, int position) {
            this.type = type;
            this.type_url = type_url;
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            TextView[] textViews = (TextView[]) view.getTag();
            TextView clickedTV = (TextView) view;

            // Array order equals attr_list order, so index i addresses the matching attribute.
            // Exactly one entry ends up checked, which gives single selection within each goods
            // type.
            for (int i = 0; i < textViews.length; i++) {
                if (clickedTV.equals(textViews[i])) {
                    textViews[i].setBackgroundResource(R.drawable.news_top_title_search_label_bg);
                    textViews[i].setTextColor(Color.parseColor("#FFFFFF"));
                    MachineApplyActivity.dateModelList.get(location).getGoods_types().get(position).getAttr_list().get(i).setChecked(true);
                } else {
                    MachineApplyActivity.dateModelList.get(location).getGoods_types().get(position).getAttr_list().get(i).setChecked(false);
                    textViews[i].setBackgroundResource(R.drawable.news_top_title_search_bg);
                    textViews[i].setTextColor(Color.parseColor("#535353"));
                }
            }
        }
    }


}
