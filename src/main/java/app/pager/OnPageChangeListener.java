/*
 * Callbacks for a pager's scroll state, its scroll position with offset, and the newly selected
 * page.
 */
package app.pager;

public interface OnPageChangeListener
{
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
