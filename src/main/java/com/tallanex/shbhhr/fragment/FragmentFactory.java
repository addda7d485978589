/*
 * Maps integer keys to page fragments and caches one instance per key in a static SparseArray
 * shared by all callers. The switch holds the only keys with a case, 13 to 16 and 100 to 103. The
 * cache is checked before anything is built, and whatever the switch produces is stored under its
 * key.
 */
package com.tallanex.shbhhr.fragment;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.tallanex.shbhhr.activity.MyRewardDetailActivity;

/**
 * 工厂生产出的Fragment <br>
 */

public class FragmentFactory {

    /**
     * Static, so the one instance per key is kept across calls and is returned on later calls
     * while it is still added to its activity; otherwise a new one replaces it.
     */
    private static SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    private static final int HOME = 100;
    private static final int PARTNER = 101;
    private static final int PROFIT = 102;
    private static final int PERSON = 103;

    private static final int SCHOOL_BASE = 13;
    private static final int SCHOOL_SKILL = 14;
    private static final int SCHOOL_OPERATER = 15;
    private static final int SCHOOL_WIN = 16;

    public static Fragment creatFragment(int position) {
        //从缓存中获取
        Fragment fragment = fragmentSparseArray.get(position);
        // A cached fragment that is not, or no longer, added is not reused, so a pager asking
        // again gets a fresh instance.
        if (fragment != null && fragment.isAdded()) {
            return fragment;
        }

        //缓存中没有fragment就去工厂中获取
        switch (position) {
            case SCHOOL_BASE:
                fragment = new BaseKnowledgeFragment();
                break;
            case SCHOOL_SKILL:
                fragment = new PartnerSkillFragment();
                break;
            case SCHOOL_OPERATER:
                fragment = new PartnerOperateFragment();
                break;
            case SCHOOL_WIN:
                fragment = new WinFragment();
                break;
            case HOME:
                fragment = new NewHomeFragment();
                break;
            case PARTNER:
                fragment = new BusinessSchoolFragment();
                break;
            case PROFIT:
                fragment = new MyRewardDetailActivity();
                break;
            case PERSON:
                fragment = new PersonFragment();
                break;

        }
        //把产生的fragment放入缓存中
        fragmentSparseArray.put(position, fragment);
        // A key outside the eight cases matches nothing, so null is cached and returned.
        return fragment;

    }


}
