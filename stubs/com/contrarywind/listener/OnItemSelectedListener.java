// Stand-in for com.contrarywind.listener.OnItemSelectedListener (Android-PickerView's WheelView, not served by
// any registry): told the index of the item the wheel stops on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
