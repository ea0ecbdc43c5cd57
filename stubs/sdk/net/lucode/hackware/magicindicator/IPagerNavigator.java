// Part of the MagicIndicator stand-in (no registry serves that library): what a MagicIndicator shows.
package net.lucode.hackware.magicindicator;

public interface IPagerNavigator {
    /**
     * The navigator builds its views here.
     */
    void onAttachToMagicIndicator(MagicIndicator indicator);

    void onPageSelected(int position);
}
