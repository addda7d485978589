// Stand-in for com.bigkoo.pickerview.adapter.ArrayWheelAdapter (Android-PickerView 4.x, not served by any
// registry): the items of a WheelView, shown by their toString().
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
