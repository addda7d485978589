package com.tallanex.shbhhr.adapter;

import android.content.Context;

import com.tallanex.shbhhr.jsondto.OtherMenuDTO;

import java.util.List;

/**
 * Side menu of the reward detail screen: one machine type name per row, as OtherMenuAdapter shows them.
 */
public class MyProfitMenuAdapter extends OtherMenuAdapter {

    public MyProfitMenuAdapter(Context context, List<OtherMenuDTO.PosListBean> list, List<Boolean> isCheckedList) {
        super(context, list, isCheckedList);
    }
}
