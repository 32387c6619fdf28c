/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs.IPagerNavigator), written
 * from this app's calls: what MagicIndicator.setNavigator takes and hands the pager's moves to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
