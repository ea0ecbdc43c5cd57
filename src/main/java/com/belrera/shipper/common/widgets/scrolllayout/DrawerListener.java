package com.belrera.shipper.common.widgets.scrolllayout;

/**
 * Told by DrawerScrollView when the user swipes the drawer open or closed, and of the height it
 * takes.
 */
public interface DrawerListener {

    void onOpen();

    void onClose();

    void onAssignHeight(int height);
}
