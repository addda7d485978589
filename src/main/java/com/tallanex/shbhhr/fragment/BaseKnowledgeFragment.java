/*
 * Shows a fixed list of five business-school entries and opens a detail screen when a row is
 * tapped. onCreateView inflates the layout, lets ButterKnife fill commonListViewShow through the
 * binding class, then initData builds the items and an adapter that gives each row a click
 * listener. Tapping index 4 starts VideoActivity; any other index starts BusinessSchoolPicActivity
 * with that row's IconItem attached. onDestroyView releases the binding, which clears the list
 * field along with the view.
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
import com.tallanex.shbhhr.activity.VideoActivity;
import com.tallanex.shbhhr.adapter.CommonAdapter;
import com.tallanex.shbhhr.adapter.ViewHolder;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.IconItem;

import java.util.ArrayList;

public class BaseKnowledgeFragment extends BaseFragment {

    private View orderView;
    private InitApplication initApp;
    ListView commonListViewShow;
    /**
     * Returned by ButterKnife.bind; unbind() may be called only once on it, so the reference is
     * dropped right after use.
     */
    private Unbinder mUnbinder;

    private CommonAdapter<IconItem> adapter;
    /**
     * Replaced by initData on every onCreateView; row click listeners read this field at tap time,
     * so they see the current list.
     */
    private ArrayList<IconItem> mDatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        orderView = inflater.inflate(R.layout.fragment_base_knowlege,container, false);

        initApp = InitApplication.getInstance();
        // Must run before initData, which dereferences commonListViewShow; the binding is what
        // assigns that field.
        mUnbinder = ButterKnife.bind(this, orderView);

        initData();

        return orderView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears commonListViewShow; a second unbind on the same object would throw, hence the
        // null assignment below.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {

        mDatas = new ArrayList<>();
        mDatas.add(new IconItem(R.drawable.icon_left,R.string.bs_1_1,"1-1"));
        mDatas.add(new IconItem(R.drawable.icon_left,R.string.bs_1_2,"1-2"));
        mDatas.add(new IconItem(R.drawable.icon_left,R.string.bs_1_3,"1-3"));
        mDatas.add(new IconItem(R.drawable.icon_left,R.string.bs_1_4,"1-4"));
        mDatas.add(new IconItem(R.drawable.icon_carma,R.string.bs_1_5,"1-5"));

        adapter = new CommonAdapter<IconItem>(getActivity(),mDatas,R.layout.adapter_bussiness_school) {
            @Override
            public void convert(ViewHolder holder, IconItem item, int position) {
                // Runs for every row shown, recycled ones included, so the listener below is
                // replaced each time and captures the row's current position.
                holder.setImageResource(R.id.iv_icon,item.getIamgeId());
                holder.setText(R.id.tv_name,getResources().getString(item.getNameId()));

                LinearLayout adapter_ll_change_bank = holder.getView(R.id.ll_change_bank);
                adapter_ll_change_bank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();

                        // the last item opens the video page, the others open the picture page
                        if(position == 4){

                            intent.setClass(getActivity(), VideoActivity.class);
                        }else{
                            intent.setClass(getActivity(), BusinessSchoolPicActivity.class);
                            // Example: tapping row 2 passes the item built with R.string.bs_1_3
                            // and key "1-3", under the extra name "data".
                            intent.putExtra("data",mDatas.get(position));
                        }
                        getActivity().startActivity(intent);
                    }
                });
            }
        };

        commonListViewShow.setAdapter(adapter);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void reuseView(boolean onFirstVisible) {
        super.reuseView(onFirstVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
