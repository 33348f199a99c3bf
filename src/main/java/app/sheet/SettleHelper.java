/*
 * Coalesces requests to move a bottom or side sheet into a state, so that they share one runnable
 * posted with View.postOnAnimation. postSettle records the state in pendingState and posts
 * settleRunnable on the view from the behavior's reference only while posted is false, then sets
 * posted. So postSettle(3) followed by postSettle(4) before the runnable runs gives one post with
 * pendingState 4. A null or cleared reference drops the request and leaves pendingState as it was.
 */
package app.sheet;

import compat.ViewStateCompat;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.WeakHashMap;

import app.db.mapper.SwitchRunnable;
import app.pager.ProviderFactory;

public final class SettleHelper {
    /**
     * Fixed by whichever constructor runs, and used by postSettle to pick which behavior cast and
     * which reference to use.
     */
    private static final int BottomSheet = 0;
    private static final int SideSheet = 1;

    public final int sheetType;
    public final core.ViewBehavior behavior;

    public int pendingState;
    public final Runnable settleRunnable;
    public boolean posted;

    public SettleHelper(BottomSheetBehavior behavior) {
        sheetType = BottomSheet;
        this.behavior = behavior;
        // The runnable class must match the cast in postSettle for this sheet type, or posting
        // throws ClassCastException; the runnable is given this helper.
        settleRunnable = new ProviderFactory(13, this);
    }

    public SettleHelper(SideSheetBehavior behavior) {
        sheetType = SideSheet;
        this.behavior = behavior;
        settleRunnable = new SwitchRunnable(13, this);
    }

    public final void postSettle(int state) {
        switch (sheetType){
            case BottomSheet:
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
                if (sheetBehavior.k0 != null && sheetBehavior.k0.get() != null) {
                    this.pendingState = state;
                    if (!this.posted) {
                        View view = (View) sheetBehavior.k0.get();
                        WeakHashMap viewStateCompat = ViewStateCompat.registry;
                        view.postOnAnimation((ProviderFactory) this.settleRunnable);
                        this.posted = true;
                    }
                }
                break;
            case SideSheet:
            default:
                SideSheetBehavior sheetBheavior = (SideSheetBehavior) behavior;
                if (sheetBheavior.F != null && sheetBheavior.F.get() != null) {
                    this.pendingState = state;
                    if (!this.posted) {
                        View view = (View) sheetBheavior.F.get();
                        WeakHashMap viewStateCompat = ViewStateCompat.registry;
                        view.postOnAnimation((SwitchRunnable) this.settleRunnable);
                        this.posted = true;
                    }
                }
        }
    }
}
