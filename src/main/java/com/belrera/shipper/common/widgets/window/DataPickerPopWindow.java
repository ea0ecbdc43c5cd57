package com.belrera.shipper.common.widgets.window;

import android.content.Context;

/**
 * The date and time picker of the stop and vehicle-source screens: DateTimePickerWindow under the
 * name they call, posting the picked "yyyy-MM-dd HH:mm" as a TimeEvent.
 */
public class DataPickerPopWindow extends DateTimePickerWindow {

    public static void init(Context context) {
        new DataPickerPopWindow(context).show();
    }

    public DataPickerPopWindow(Context context) {
        super(context);
    }
}
