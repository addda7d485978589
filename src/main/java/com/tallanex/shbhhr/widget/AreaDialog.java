/*
 * A two-list picker. The province list is filled once from the resource array. A province tap
 * reports that province and refills the city list by filtering the city array on code / 100. A
 * city tap reports that city and closes the dialog. mCityItems holds the raw "code,name" entries
 * in the same order as the city adapter, so a tapped position leads back to the entry and its
 * code. The city list stays empty until a province has been tapped.
 */
package com.tallanex.shbhhr.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.net.SelectAreaInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：省份、城市选择对话框
 * Provinces on the left, the cities of the picked province on the right. Picking a province
 * reports its code and name; picking a city reports its code and name and closes the dialog.
 * Data: the string arrays widget_area_provinces / widget_area_cities ("code,name"; a city's
 * 4-digit code divided by 100 is its province's code).
 */
public class AreaDialog extends Dialog {
    private final SelectAreaInterface mListener;
    /**
     * Raw city entries, kept at the same positions as mCityAdapter's names.
     */
    private final List<String> mCityItems = new ArrayList<>();
    private final ArrayAdapter<String> mCityAdapter;

    public AreaDialog(Context context, int theme, SelectAreaInterface listener) {
        super(context, theme);
        mListener = listener;
        setContentView(R.layout.widget_area_dialog);
        // Both arrays are final so the click listeners can read them; province positions index
        // straight into provinces.
        final String[] provinces = context.getResources().getStringArray(R.array.widget_area_provinces);
        final String[] cities = context.getResources().getStringArray(R.array.widget_area_cities);

        ListView provinceList = findViewById(R.id.widget_area_province_list);
        ListView cityList = findViewById(R.id.widget_area_city_list);
        List<String> provinceNames = new ArrayList<>();
        for (String p : provinces) {
            // Only the names are shown; the code is parsed again from provinces[position] when a
            // row is tapped.
            provinceNames.add(name(p));
        }
        provinceList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, provinceNames));
        mCityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        cityList.setAdapter(mCityAdapter);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int provinceCode = code(provinces[position]);
                // Reported on every province tap, even if no city is picked afterwards.
                mListener.provinceValueListener(provinceCode);
                mListener.provinceTextValueListener(name(provinces[position]));
                mCityItems.clear();
                // Both are cleared together so the positions in mCityItems and the adapter stay
                // aligned.
                mCityAdapter.clear();
                for (String c : cities) {
                    // Integer division drops the last two digits. For example, city code 3301 /
                    // 100 = 33, so it is listed under province code 33.
                    if (code(c) / 100 == provinceCode) {
                        mCityItems.add(c);
                        mCityAdapter.add(name(c));
                    }
                }
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position equals the index into mCityItems, because both were filled
                // in the same loop.
                String city = mCityItems.get(position);
                mListener.cityValueListener(code(city));
                mListener.cityTextValueListener(name(city));
                // The dialog closes only after both city callbacks have run.
                dismiss();
            }
        });
    }

    private static int code(String item) {
        // Digits before the first comma. An entry without a comma makes substring(0, -1) throw; a
        // non-numeric code throws NumberFormatException.
        return Integer.parseInt(item.substring(0, item.indexOf(',')));
    }

    private static String name(String item) {
        // Text after the first comma; with no comma, indexOf gives -1, so the whole string is
        // returned.
        return item.substring(item.indexOf(',') + 1);
    }
}
