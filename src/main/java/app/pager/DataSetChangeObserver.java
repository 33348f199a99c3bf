/*
 * A data-set observer that forwards adapter change signals to one target object, picked by kind: 0
 * a ViewPager, 1 a VerticalViewPager, 2 a PageIndicatorView, 3 a ListPopup, and 4 a TabLayout. The
 * caller must pair kind with a target of the matching type, or the casts throw.
 */
package app.pager;

import android.database.DataSetObserver;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import popup.ListPopup;

public final class DataSetChangeObserver extends DataSetObserver
{
    public final int kind;
    public final Object target;

    public DataSetChangeObserver(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInvalidated()
    {
        // Invalidation refreshes both pagers, dismisses the popup and repopulates the tabs. Kind 2
        // and unknown kinds fall back to the base behaviour.
        switch (kind)
        {
            case 0:
                ((ViewPager) target).dataSetChanged();
                return;
            case 1:
                ((VerticalViewPager) target).dataSetChanged();
                return;
            case 3:
                ((ListPopup) target).dismiss();
                return;
            case 4:
                ((TabLayout) target).populateFromPagerAdapter();
                return;
            default:
                super.onInvalidated();
        }
    }

    @Override
    public final void onChanged()
    {
        // Unlike onInvalidated, every kind other than 0 to 3 lands in the default branch and is
        // cast to TabLayout.
        switch (kind)
        {
            case 0:
                ((ViewPager) target).dataSetChanged();
                return;
            case 1:
                ((VerticalViewPager) target).dataSetChanged();
                return;
            case 2:
                Handler handler = PageIndicatorView.n;
                ((PageIndicatorView) target).k();
                return;
            case 3:
                ListPopup dialog = (ListPopup) target;
                // The popup is shown again only if it is already showing, so a change never opens
                // a hidden popup.
                if (dialog.popup.isShowing())
                {
                    dialog.show();
                }
                return;
            default:
                ((TabLayout) target).populateFromPagerAdapter();
        }
    }
}
