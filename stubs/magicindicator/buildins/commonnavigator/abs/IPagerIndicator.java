/* Stand-in for the MagicIndicator local module (package magicindicator), written for this app from
 * its callers: the mark drawn under the titles of a CommonNavigator (a View), following the
 * pager's scroll over the titles' bounds. */
package magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Bounds of each title, in this indicator's coordinates, after the titles were laid out.
     */
    void onPositionDataProvide(List<Rect> titleBounds);
}
