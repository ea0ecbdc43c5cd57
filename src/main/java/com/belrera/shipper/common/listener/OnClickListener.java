package com.belrera.shipper.common.listener;

/**
 * A click on the row at position.
 */
public interface OnClickListener {
    void onClick(int position);
}
