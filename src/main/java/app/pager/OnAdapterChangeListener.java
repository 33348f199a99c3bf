/*
 * A callback that receives the pager and its old and new adapters when the adapter is swapped.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

public interface OnAdapterChangeListener
{
    void onAdapterChanged(ViewPager viewPager, ViewPagerAdapter oldAdapter, ViewPagerAdapter newAdapter);
}
