/*
 * A base for pager adapters. Subclasses supply the page count and create, match and destroy pages.
 * The other callbacks do nothing by default.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter
{
    /**
     * Each adapter gets its own observable, to which data-set observers can register.
     */
    public final DataSetObservable observable = new DataSetObservable();

    public DataSetObserver observer;

    public abstract int getCount();

    public abstract void destroyItem(ViewGroup container, int position, Object obj);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object obj);

    public void startUpdate() { }

    public void finishUpdate(ViewGroup container) { }

    /**
     * Returns -1 unless a subclass overrides it.
     */
    public int getItemPosition(Object object) { return -1; }

    /**
     * Returns null by default, so pages have no title unless overridden.
     */
    public CharSequence getPageTitle(int position) { return null; }

    public void setPrimaryItem(ViewGroup container, Object object) { }
}
