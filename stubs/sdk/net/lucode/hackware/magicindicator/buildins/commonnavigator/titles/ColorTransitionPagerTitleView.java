// Stand-in for MagicIndicator's colour-fading title (no registry serves that library): its colour
// changes when the page is selected, without a fade while scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
