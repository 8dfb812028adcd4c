/* Stand-in for the MagicIndicator local module (package magicindicator), written for this app from
 * its callers: supplies a CommonNavigator with its titles and its indicator. */
package magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /**
     * The title at index; it must be a View.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn under the titles (a View), or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
