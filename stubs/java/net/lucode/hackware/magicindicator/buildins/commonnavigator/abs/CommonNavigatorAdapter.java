/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter), written
 * from this app's calls: the titles and the indicator a CommonNavigator shows.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** Share of the width a title takes in adjust mode. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
