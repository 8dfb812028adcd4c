/* Stand-in for the MagicIndicator local module (package magicindicator), written for this app from
 * its callers: a tab title of a CommonNavigator. The navigator tells each title when it becomes
 * selected or deselected, and while the pager scrolls, how far it is leaving or entering. */
package magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0 while this title is still the selected one, 1 once the pager has left it
     * @param leftToRight  true when the pager moves toward higher indexes
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0 when the pager starts moving toward this title, 1 when it is reached
     * @param leftToRight  true when the pager moves toward higher indexes
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
