/*
 * Lists five fixed entries, the left icon with strings bs_2_1 to bs_2_5, inside the
 * common_listview_show ListView of the fragment_base_knowlege layout. The view is inflated and
 * bound in onCreateView, after which initData fills mDatas and attaches a CommonAdapter, and
 * onDestroyView undoes the binding. A tap on an entry's ll_change_bank layout starts
 * BusinessSchoolPicActivity and passes that IconItem under the "data" key.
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

public class PartnerSkillFragment extends BaseFragment {
    /**
     * Left package-private because PartnerSkillFragment_ViewBinding writes it directly; it is null
     * before bind and after unbind.
     */
    ListView commonListviewShow;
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
        // initData depends on this call having set commonListviewShow, so the two must stay in
        // this order.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets commonListviewShow to null and refuses to run twice, hence mUnbinder is
        // nulled; onCreateView binds anew if the view is rebuilt.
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
        // Replacing the list rather than appending to the field's initial one means a rebuilt view
        // still shows exactly five rows, "2-1" to "2-5".
        mDatas=new ArrayList<>();
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_2_1,"2-1"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_2_2,"2-2"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_2_3,"2-3"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_2_4,"2-4"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_2_5,"2-5"));
        adaper = new CommonAdapter<IconItem>(getActivity(), mDatas, R.layout.adapter_bussiness_school) {
            @Override
            public void convert(ViewHolder holder, IconItem s, final int position) {
                holder.setImageResource(R.id.iv_icon, s.getIamgeId());
                holder.setText(R.id.tv_name,getResources().getString(s.getNameId()));
                LinearLayout linearLayout = holder.getView(R.id.ll_change_bank);
                // Each binding installs a listener holding that call's position; on tap it looks
                // the item up in mDatas, so position 0 sends the "2-1" item.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getActivity(), BusinessSchoolPicActivity.class);
                        // putExtra with an IconItem compiles only because IconItem is Serializable
                        // or Parcelable.
                        intent.putExtra("data",mDatas.get(position));
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        commonListviewShow.setAdapter(adaper);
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
