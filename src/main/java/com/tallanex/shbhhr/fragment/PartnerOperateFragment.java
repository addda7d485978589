/*
 * Shows a fixed list of five entries, each with the same left icon and a string from bs_3_1 to
 * bs_3_5, in the ListView of the shared fragment_base_knowlege layout. onCreateView inflates the
 * layout, lets ButterKnife fill commonListViewShow, then builds the items and adapter in initData,
 * and onDestroyView releases that binding. Tapping a row's ll_change_bank area opens
 * BusinessSchoolPicActivity with the tapped IconItem in the "data" extra.
 */
package com.tallanex.shbhhr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.activity.BusinessSchoolPicActivity;
import com.tallanex.shbhhr.adapter.CommonAdapter;
import com.tallanex.shbhhr.adapter.ViewHolder;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.IconItem;

import java.util.ArrayList;

public class PartnerOperateFragment extends BaseFragment {
    /**
     * Package-private so PartnerOperateFragment_ViewBinding can assign it directly; it is null
     * before bind and after unbind.
     */
    ListView commonListViewShow;
    private InitApplication initApp;
    private Unbinder mUnbinder;
    private View orderView;
    private ArrayList<IconItem> mDatas = new ArrayList<>();
    private CommonAdapter<IconItem> adaper;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState ) {
        super.onCreateView(inflater, container, savedInstanceState);
        orderView = inflater.inflate(R.layout.fragment_base_knowlege, container, false);
        initApp = InitApplication.getInstance();
        // Binding has to come before initData, which calls setAdapter on commonListViewShow and
        // would throw NullPointerException on an unset field.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears commonListViewShow through the binding; a second unbind on the same binder throws
        // IllegalStateException, so the reference is dropped right after.
        mUnbinder.unbind();
        mUnbinder = null;
        orderView = null;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View inflate, Bundle savedInstanceState) {
        super.onViewCreated(inflate, savedInstanceState);
    }

    private void initData() {
        // A fresh list each time the view is created keeps the five items from piling up when the
        // fragment's view is rebuilt.
        mDatas=new ArrayList<>();
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_1,"3-1"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_2,"3-2"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_3,"3-3"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_4,"3-4"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_5,"3-5"));
        adaper = new CommonAdapter<IconItem>(getActivity(), mDatas, R.layout.adapter_bussiness_school) {
            @Override
            public void convert(ViewHolder holder, IconItem s,final int position) {
                holder.setImageResource(R.id.iv_icon, s.getIamgeId());
                holder.setText(R.id.tv_name,getResources().getString(s.getNameId()));
                LinearLayout linearLayout = holder.getView(R.id.ll_change_bank);
                // The listener captures the position passed for this binding and reads the item
                // back from mDatas, the list the adapter was built on, so a tap on the third row
                // sends the "3-3" item.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getActivity(), BusinessSchoolPicActivity.class);
                        intent.putExtra("data",mDatas.get(position));
                        getActivity().startActivity(intent);
                    }
                });

            }
        };
        commonListViewShow.setAdapter(adaper);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void reuseView(boolean isReuse) {
        super.reuseView(isReuse);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
