package com.belrera.shipper.common.listener;

/**
 * A click on a list row: its adapter position and the item (or the value the row hands on).
 */
public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
