/*
 * A list screen of four business-school entries, each opening a picture screen for the tapped
 * entry. onCreateView inflates the layout, binds the list view and fills it in initData.
 * onDestroyView releases the binding. The other lifecycle overrides only call the base class.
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
import java.util.List;

public class WinFragment extends BaseFragment {

    ListView commonListViewShow;

    /**
     * Four titles kept next to the icon items; the adapter is given only mDatas.
     */
    private List<String> list;

    //适配器
    private CommonAdapter<IconItem> adapter;

    private InitApplication initApp;

    // 用集合将数据进行保存
    private ArrayList<IconItem> mDatas = new ArrayList<IconItem>();
    private View orderView;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout must contain common_listview_show, because initData sets the adapter on it
        // straight away.
        orderView = inflater.inflate(R.layout.fragment_base_knowlege, container, false);
        initApp = InitApplication.getInstance();
        // The Unbinder is kept so that onDestroyView can release the bound view.
        mUnbinder = ButterKnife.bind(this, orderView);

        initData();

        return orderView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view. The later calls null out the references, so unbind runs at
        // most once per created view.
        mUnbinder.unbind();
        mUnbinder = null;
        orderView = null;
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initData() {
        list = new ArrayList<>();
        list.add("营业守则");
        list.add("股权配置");
        list.add("群英堂");
        list.add("培训视频");

        mDatas = new ArrayList<IconItem>();
        // Each item carries an icon, a title string resource and a tag such as "4-1".
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_4_1, "4-1"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_4_2, "4-2"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_4_3, "4-3"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_4_4, "4-4"));
        adapter = new CommonAdapter<IconItem>(getActivity(), mDatas, R.layout.adapter_bussiness_school) {
            @Override
            public void convert(ViewHolder helper, IconItem item, final int position) {
                helper.setImageResource(R.id.iv_icon, item.getIamgeId());
                helper.setText(R.id.tv_name, getResources().getString(item.getNameId()));
                LinearLayout llChangeBank = (LinearLayout) helper.getView(R.id.ll_change_bank);
                llChangeBank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), BusinessSchoolPicActivity.class);
                        // The chosen IconItem travels to the next screen as the "data" extra;
                        // putExtra accepts it only because it is Serializable or Parcelable.
                        intent.putExtra("data", mDatas.get(position));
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
    protected void reuseView(boolean isReuse) {
        super.reuseView(isReuse);
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
