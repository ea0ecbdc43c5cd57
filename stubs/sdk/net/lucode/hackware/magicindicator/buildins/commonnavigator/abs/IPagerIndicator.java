// Stand-in for MagicIndicator's indicator type (no registry serves that library): a view laid over
// the titles that marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onTitleSelected(View title);
}
