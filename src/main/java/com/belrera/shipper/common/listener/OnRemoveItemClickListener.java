package com.belrera.shipper.common.listener;

/**
 * A tap on a row's delete button: its adapter position and the id of its entry.
 */
public interface OnRemoveItemClickListener {
    void onRemoveItemClick(int position, int id);
}
