/*
 * An accessibility delegate that fills node info and events and handles actions for one host
 * widget, chosen by kind: 0 a ViewPager, 1 a VerticalViewPager, 2 a k_2, 3 a
 * MaterialButtonToggleGroup, 4 a CheckableImageButton, and any other kind a
 * NavigationMenuItemView. Each branch first calls the inherited behaviour and then adds
 * host-specific data. For the two pagers, the node's scrollable flag and its forward and backward
 * actions follow the adapter's count and the pager's scroll ability. performAccessibilityAction
 * turns those same two actions into one-page moves. kind must match the runtime type of host, or
 * the casts throw.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityRecord;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import compat.accessibility.CollectionItemCompat;
import compat.accessibility.NodeInfoCompat;
import compat.view.ViewAccessibilityDelegate;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public final class PagerAccessibilityDelegate extends ViewAccessibilityDelegate
{
    public final int kind;
    /**
     * This is the widget that the kind refers to. It is distinct from the View parameter of the
     * same name, which the methods pass to the inherited behaviour.
     */
    public final Object host;

    public PagerAccessibilityDelegate(int kind, Object host)
    {
        super();
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info)
    {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        boolean z2 = false;
        switch (kind)
        {
            case 0:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                // Reports the ViewPager class name, so services treat this node as a standard
                // pager.
                info.setClassName(ViewPager.class.getName());
                ViewPager pager = (ViewPager) this.host;
                ViewPagerAdapter adapter = pager.mAdapter;
                boolean z = false;
                // Scrollable only with a non-null adapter holding at least two pages; a null
                // adapter or a count of 0 or 1 leaves it false.
                if (adapter != null && (adapter.getCount() > 1))
                {
                    z = true;
                }
                if (z)
                    z2 = true;
                info.setScrollable(z2);
                // Adds action 4096 only when a forward horizontal scroll is possible, and 8192
                // only for backward. At the first page only 4096 is added; at the last page only
                // 8192.
                if (pager.canScrollHorizontally(1))
                {
                    info.addAction(4096);
                }
                if (pager.canScrollHorizontally(-1))
                {
                    info.addAction(8192);
                }
                return;
            case 1:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                // The vertical pager also reports the ViewPager class name.
                info.setClassName(ViewPager.class.getName());
                VerticalViewPager verticalPager = (VerticalViewPager) this.host;
                ViewPagerAdapter verticalAdapter = verticalPager.mAdapter;
                if ((verticalAdapter != null) && (verticalAdapter.getCount() > 1))
                {
                    z2 = true;
                }
                info.setScrollable(z2);
                // Uses l with 1 and -1 as the forward and backward checks, in the place where the
                // horizontal pager calls canScrollHorizontally.
                if (verticalPager.l(1))
                {
                    info.addAction(4096);
                }
                if (verticalPager.l(-1))
                {
                    info.addAction(8192);
                }
                return;
            case 2:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                com.google.android.material.datepicker.k_2 group = (com.google.android.material.datepicker.k_2) this.host;
                // Chooses between two string resources as hint text, depending on whether B's
                // visibility equals 0.
                if (group.B.getVisibility() == 0)
                {
                    nodeInfo.setHintText(group.getString(2131886460));
                }
                else
                {
                    nodeInfo.setHintText(group.getString(2131886458));
                }
                return;
            case 3:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                int i = MaterialButtonToggleGroup.A;
                MaterialButtonToggleGroup group2 = (MaterialButtonToggleGroup) this.host;
                int index = -1;
                // Finds the host's position among the group's visible MaterialButton children,
                // skipping other child types and hidden buttons. For children [visible button,
                // text view, hidden button, host], t reaches 1 before the host is met, so index is
                // 1. If host is not a MaterialButton or is not found, index stays -1.
                if ((host instanceof MaterialButton))
                {
                    int t = 0;
                    for (int s = 0; s < group2.getChildCount(); s++)
                    {
                        if (group2.getChildAt(s) == host)
                        {
                            index = t;
                            break;
                        }
                        if (((group2.getChildAt(s) instanceof MaterialButton) && group2.isChildVisible(s)))
                        {
                            t++;
                        }
                    }
                }
                // The node is placed at row 0 with the computed index, and its selected flag comes
                // from the button's checked state.
                info.setCollectionItemInfo(CollectionItemCompat.obtain(0, 1, index, 1, false, ((MaterialButton) host).checked));
                return;
            case 4:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                CheckableImageButton button = (CheckableImageButton) this.host;
                // Copies both flags from the button's own fields, so the node mirrors the button's
                // current checkable and checked state.
                nodeInfo.setCheckable(button.checkable);
                nodeInfo.setChecked(button.checked);
                return;
            default:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                NavigationMenuItemView view = (NavigationMenuItemView) this.host;
                // Only the checkable flag is copied for the navigation item; checked is left as
                // the inherited call set it.
                nodeInfo.setCheckable(view.checkable);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
    {
        boolean z2 = false;
        switch (kind)
        {
            case 0:
                super.onInitializeAccessibilityEvent(host, event);
                event.setClassName(ViewPager.class.getName());
                ViewPager pager = (ViewPager) this.host;
                ViewPagerAdapter adapter = pager.mAdapter;
                boolean z = false;
                // A null adapter leaves scrollable false, and so does a count of 0 or 1.
                if ((adapter != null))
                    z = (adapter.getCount() > 1);
                if (z)
                    z2 = true;
                event.setScrollable(z2);
                // Only events of type 4096 get the item count and indexes. From and to are both
                // the current item, so the event names a single page.
                if (event.getEventType() == 4096)
                {
                    // The adapter is read again from the pager before its count is used.
                    adapter = pager.mAdapter;
                    if (adapter != null)
                    {
                        event.setItemCount(adapter.getCount());
                        event.setFromIndex(pager.mCurItem);
                        event.setToIndex(pager.mCurItem);
                    }
                }
                return;
            case 1:
                super.onInitializeAccessibilityEvent(host, event);
                event.setClassName(ViewPager.class.getName());
                AccessibilityRecord record = AccessibilityRecord.obtain();
                VerticalViewPager verticalPager = (VerticalViewPager) this.host;
                ViewPagerAdapter verticalAdapter = verticalPager.mAdapter;
                if ((verticalAdapter != null) && (verticalAdapter.getCount() > 1))
                {
                    z2 = true;
                }
                record.setScrollable(z2);
                if (event.getEventType() == 4096)
                {
                    verticalAdapter = verticalPager.mAdapter;
                    if (verticalAdapter != null)
                    {
                        record.setItemCount(verticalAdapter.getCount());
                        record.setFromIndex(verticalPager.mCurItem);
                        record.setToIndex(verticalPager.mCurItem);
                    }
                }
                return;
            case 4:
                super.onInitializeAccessibilityEvent(host, event);
                // Each event carries the button's current checked state.
                event.setChecked(((CheckableImageButton) this.host).checked);
                return;
            default:
                super.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args)
    {
        switch (kind)
        {
            case 0:
            {
                // The inherited handler gets the action first. The pager logic runs only when it
                // declines.
                boolean handled = super.performAccessibilityAction(host, action, args);
                boolean z = true;
                if (!handled)
                {
                    ViewPager pager = (ViewPager) this.host;
                    // 4096 moves one page forward and 8192 one page back, each only if the pager
                    // can scroll that way. Otherwise the result is false, so at the last page a
                    // 4096 action reports unhandled.
                    if (action == 4096)
                    {
                        if (pager.canScrollHorizontally(1))
                        {
                            pager.setCurrentItem(pager.mCurItem + 1);
                            return z;
                        }
                    }
                    else if (action == 8192)
                    {
                        if (pager.canScrollHorizontally(-1))
                        {
                            pager.setCurrentItem(pager.mCurItem - 1);
                            return z;
                        }
                    }
                    z = false;
                }
                return z;
            }
            case 1:
            {
                boolean handled = super.performAccessibilityAction(host, action, args);
                boolean z = true;
                if (!handled)
                {
                    VerticalViewPager pager = (VerticalViewPager) this.host;
                    if (action == 4096)
                    {
                        // Same stepping as the horizontal pager, with l deciding whether a move is
                        // possible in each direction.
                        if (pager.l(1))
                        {
                            pager.setCurrentItem(pager.mCurItem + 1);
                            return z;
                        }
                    }
                    else if (action == 8192)
                    {
                        if (pager.l(-1))
                        {
                            pager.setCurrentItem(pager.mCurItem - 1);
                            return z;
                        }
                    }
                    z = false;
                }
                return z;
            }
            default:
                // Every other kind relies on the inherited handling alone.
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
