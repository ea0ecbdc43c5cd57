package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One page of the image pager (Image_Loop_Pager_Adapter): an image view created in code.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
