/*
 * Hosts a four-tab page inside a pager. The binding wires each header row to one of ranking_1
 * through ranking_4, and each of those shows only its own underline image and moves the pager to
 * the matching index. init gives the pager a FragmentPagerAdapter on the child fragment manager
 * that takes its four pages from FragmentFactory.
 */
package com.tallanex.shbhhr.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CustomViewPager;

public class BusinessSchoolFragment extends BaseFragment {

    private View view;
    ImageView id_tab_line_1;
    ImageView id_tab_line_2;
    ImageView id_tab_line_3;
    ImageView id_tab_line_4;
    TextView tv_base_knowlege;
    TextView tv_parter_kill;
    TextView tv_parter_operate;
    TextView tv_win;
    CustomViewPager mPageVp;
    LinearLayout ll_base_knowlege;
    LinearLayout ll_parter_kill;
    LinearLayout ll_parter_operate;
    LinearLayout ll_win;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_bussiness_school, container, false);
        // Binding has to come first: init() uses mPageVp, which is null until the binding assigns
        // it.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void ranking_1() {
        // INVISIBLE rather than GONE keeps each underline's space, so the tab row does not shift;
        // the setCurrentItem index runs 0 to 3 in step with ranking_1 to ranking_4.
        id_tab_line_1.setVisibility(View.VISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(0);
    }

    public void ranking_2() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.VISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(1);
    }

    public void ranking_3() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.VISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(2);
    }

    public void ranking_4() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.VISIBLE);
        mPageVp.setCurrentItem(3);
    }

    private void init() {
        mPageVp.setScanScroll(false);
        // The child fragment manager is used because the pages are nested in this fragment;
        // FragmentPagerAdapter calls getItem only for positions it holds no fragment for.
        mPageVp.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));


    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Example: position 0 maps to key 13 and yields BaseKnowledgeFragment, position 3 maps to
         * key 16 and yields WinFragment.
         */
        @Override
        public Fragment getItem(int position) {
            // school pages use factory keys 13..16
            return FragmentFactory.creatFragment(position + 13);
        }

        @Override
        public int getCount() {
            // Must stay 4 to match the factory keys 13 to 16 and the four header rows.
            return 4;
        }
    }
}
