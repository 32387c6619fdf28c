/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView), written from
 * this app's calls: a tab title that the navigator tells when it is selected, and how far the
 * pager has moved towards (enter) or away from (leave) it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent);

    void onLeave(int index, int totalCount, float leavePercent);
}
