// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener (Android-PickerView 4.x, not served by
// any registry): told the chosen indexes when the picker's confirm button is pressed (one column here, so
// options2 and options3 are always 0); v is the confirm button.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
