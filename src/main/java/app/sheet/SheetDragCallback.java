/*
 * Switches every override on sheetType to drive either a BottomSheetBehavior or a
 * SideSheetBehavior, reading and calling that behavior's members directly. x accepts only the
 * behavior's own view, and t pushes position changes back into the behavior. c and d pin one axis
 * and pass the other through a_2.f, and u picks a target state on release and hands it to the
 * behavior. Values other than 0 and 1 take the superclass path in l and the side-sheet path
 * everywhere else, so behavior must then be a SideSheetBehavior or the casts throw.
 */
package app.sheet;

import util.FileNameUtils;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

/**
 * DragCallback for BottomSheet and SideSheet behavior
 */
public final class SheetDragCallback extends h1_2 {

    /**
     * These are private, so callers of the constructor pass the raw 0 or 1.
     */
    private static final int BottomSheet = 0;
    private static final int SideSheet = 1;

    public final int sheetType;
    public final core.ViewBehavior behavior;

    public SheetDragCallback(core.ViewBehavior behavior, int sheetType) {
        this.sheetType = sheetType;
        this.behavior = behavior;
    }

    /**
     * Side sheets report the sum B + E, read fresh on each call; bottom sheets keep the superclass
     * result.
     */
    @Override
    public int l(View child) {
        switch (sheetType){
            case SideSheet:
                SideSheetBehavior sheetbehavior = (SideSheetBehavior) behavior;
                return sheetbehavior.B + sheetbehavior.E;
            case BottomSheet:
            default:
                return super.l(child);
        }
    }

    /**
     * Returns true only for the exact view instance held by k0 (bottom) or F (side), compared by
     * identity; a null or cleared reference gives false. The bottom path first refuses while b0 is
     * STATE_DRAGGING or r0 is set. When b0 is STATE_EXPANDED and p0 equals pointerId, it also
     * refuses while the view from l0 can still scroll toward its top. The side path refuses while
     * u is STATE_DRAGGING.
     */
    @Override
    public final boolean x(View child, int pointerId) {
        switch (sheetType){
            case BottomSheet:
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
                if (sheetBehavior.b0 == BottomSheetBehavior.STATE_DRAGGING) {
                    return false;
                }
                if (sheetBehavior.r0) {
                    return false;
                }
                if (sheetBehavior.b0 == BottomSheetBehavior.STATE_EXPANDED && sheetBehavior.p0 == pointerId) {
                    Reference scrollRef = sheetBehavior.l0;
                    View scroll = scrollRef != null ? (View) scrollRef.get() : null;
                    if (scroll != null && scroll.canScrollVertically(-1)) {
                        // Let the content scroll up
                        return false;
                    }
                }
                System.currentTimeMillis();
                Reference weakRef = sheetBehavior.k0;
                return weakRef != null && weakRef.get() == child;

            case SideSheet:
            default:
                SideSheetBehavior sheetbehavior = (SideSheetBehavior) behavior;
                return sheetbehavior.u != SideSheetBehavior.STATE_DRAGGING &&
                        sheetbehavior.F != null &&
                        sheetbehavior.F.get() == child;
        }
    }

    /**
     * The bottom sheet forwards only the new top to z. The side sheet ignores top, rewrites the
     * margins of the view held by G_3 from the child's left and right edges via b.F, and then
     * handles registered callbacks.
     */
    @Override
    public final void t(View child, int left, int top) {
        switch (sheetType){
            case BottomSheet:
                ((BottomSheetBehavior) behavior).z(top);
                break;
            case SideSheet:
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                Reference weakReference = sideSheetBehavior.G_3;
                View marginView = weakReference != null ? (View) weakReference.get() : null;
                if (marginView != null) {
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) marginView.getLayoutParams();
                    if (layoutParams != null) {
                        sideSheetBehavior.b.F(layoutParams, child.getLeft(), child.getRight());
                        // Reassigning the params makes the view lay out again; editing them in
                        // place does not.
                        marginView.setLayoutParams(layoutParams);
                    }
                }

                Set callbacks = sideSheetBehavior.L;
                // With no registered callbacks, b.c(left) is skipped entirely.
                if (!callbacks.isEmpty()) {
                    sideSheetBehavior.b.c(left);
                    Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        // a registered callback cannot be dispatched and ends in an exception
                        FileNameUtils.cast(iterator.next());
                        throw null;
                    }
                }

        }
    }

    /**
     * Only STATE_DRAGGING is acted on, and only when a0 (bottom) or t (side) is set; the behavior
     * is then moved to STATE_DRAGGING through H or x. Every other state is ignored.
     */
    @Override
    public final void s(int state) {
        switch (sheetType){
            case BottomSheet:
                if (state == BottomSheetBehavior.STATE_DRAGGING) {
                    BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
                    if (sheetBehavior.a0) {
                        sheetBehavior.H(BottomSheetBehavior.STATE_DRAGGING);
                    }
                }
                break;
            case SideSheet:
             default:
                 SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                 if (state == SideSheetBehavior.STATE_DRAGGING && sideSheetBehavior.t) {
                     sideSheetBehavior.x(SideSheetBehavior.STATE_DRAGGING);
                 }
         }
    }

    /**
     * The bottom sheet returns the child's current left, so it never moves sideways; the side
     * sheet returns a_2.f applied to left, b.n() and b.m().
     */
    @Override
    public final int c(View child, int left) {
        switch (sheetType){
            case BottomSheet:
                return child.getLeft();
            case SideSheet:
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                return android.support.v4.media.session.a_2.f(left, sideSheetBehavior.b
                        .n(), sideSheetBehavior.b.m());
        }
    }

    /**
     * The bottom sheet returns a_2.f applied to top, C() and m(), where m() below yields j0 when Y
     * is set and W otherwise. The side sheet returns the current top, so it never moves
     * vertically.
     */
    @Override
    public final int d(View child, int top) {
        switch (sheetType){
            case BottomSheet:
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
                return android.support.v4.media.session.a_2.f(top, sheetBehavior.C(), m());
            case SideSheet:
            default:
                return child.getTop();
        }
    }

    /**
     * Picks a resting state for a released child and passes it to J (bottom) or z (side) with
     * true. The sign of the velocity and which axis dominates choose the branch. Distances from
     * the child's top or left edge to the behavior's stored positions settle the rest.
     */
    @Override
    public final void u(View child, float xvel, float yvel) {
        switch (sheetType){
            case BottomSheet:
                int top;
                int targetState;
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
                // An upward fling (negative yvel) never hides or collapses: with e set it expands;
                // otherwise it gives HALF_EXPANDED only while top is greater than U.
                if (yvel < 0.0F) {
                    if (sheetBehavior.e) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    } else {
                        top = child.getTop();
                        System.currentTimeMillis();
                        if (top > sheetBehavior.U) {
                            targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                        } else {
                            targetState = BottomSheetBehavior.STATE_EXPANDED;
                        }
                    }
                } else if (sheetBehavior.Y && sheetBehavior.I(child, yvel)) {
                    // Hidden when the fling is mostly vertical and faster than j, or when top is
                    // past the midpoint of j0 and C(). For example, j0 = 2000 and C() = 200 give
                    // 1100, so top 1200 hides even at low speed.
                    if ((Math.abs(xvel) < Math.abs(yvel) && yvel > sheetBehavior.j) || child.getTop() > (sheetBehavior.j0+sheetBehavior.C()) / 2) {
                        targetState = BottomSheetBehavior.STATE_HIDDEN;
                    } else if (sheetBehavior.e || Math.abs(child.getTop() - sheetBehavior.C()) <
                            Math.abs(child.getTop() - sheetBehavior.U)) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    } else {
                        targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                    }
                } else if (yvel == 0.0F || Math.abs(xvel) > Math.abs(yvel)) {
                    // If the draggable is nearest to the top, we should settle to the top. Otherwise,
                    // if it is closer to the middle, we should settle to the middle. Otherwise,
                    // settle to the bottom.
                    top = child.getTop();
                    // With e set, only T and W are candidates, and an equal distance to both gives
                    // COLLAPSED because the comparison is strict.
                    if (sheetBehavior.e) {
                        if (Math.abs(top - sheetBehavior.T) < Math.abs(top - sheetBehavior.W)) {
                            targetState = BottomSheetBehavior.STATE_EXPANDED;
                        } else {
                            targetState = BottomSheetBehavior.STATE_COLLAPSED;
                        }
                    } else if (top < sheetBehavior.U) {
                        if (top < Math.abs(top - sheetBehavior.W)) {
                            targetState = BottomSheetBehavior.STATE_EXPANDED;
                        } else {
                            targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                        }
                    } else {
                        // Example: U = 600, W = 1000 and top = 750 give distances 150 and 250, so
                        // HALF_EXPANDED; a tie would give COLLAPSED.
                        if (Math.abs(top - sheetBehavior.U) < Math.abs(top - sheetBehavior.W)) {
                            targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                        } else {
                            targetState = BottomSheetBehavior.STATE_COLLAPSED;
                        }
                    }
                } else if (sheetBehavior.e) {
                    // A downward fling that does not hide goes to COLLAPSED when e is set; without
                    // e it chooses between U and W below and never expands.
                    targetState = BottomSheetBehavior.STATE_COLLAPSED;
                } else {
                    // Settle to the nearest stable height in the direction of the fling
                    top = child.getTop();
                    if (Math.abs(top - sheetBehavior.U) < Math.abs(top - sheetBehavior.W)) {
                        targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                    } else {
                        targetState = BottomSheetBehavior.STATE_COLLAPSED;
                    }
                }
                sheetBehavior.getClass();
                sheetBehavior.J(child, targetState, true);
                break;
            case SideSheet:
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                int startRight;
                // For side sheets, b.s(xvel) alone decides an expand. Otherwise b.D decides
                // whether b.u and b.t are consulted, and either of those returning true hides the
                // sheet.
                if (sideSheetBehavior.b.s(xvel)) {
                    targetState = SideSheetBehavior.STATE_EXPANDED;
                } else if (sideSheetBehavior.b.D(child, xvel)) {
                    if (!sideSheetBehavior.b.u(xvel, yvel) && !sideSheetBehavior.b.t(child)) {
                        targetState = SideSheetBehavior.STATE_EXPANDED;
                    } else {
                        targetState = SideSheetBehavior.STATE_HIDDEN;
                    }
                } else if (xvel == 0.0F || !(Math.abs(xvel) > Math.abs(yvel))) {
                    // This branch covers a zero xvel or one no larger than yvel in size, and takes
                    // the nearest of b.h() and b.i() by left edge, with ties hiding. For example,
                    // left 100, h() 0 and i() 500 give 100 against 400, so EXPANDED.
                    startRight = child.getLeft();
                    if (Math.abs(startRight - sideSheetBehavior.b.h()) < Math.abs(startRight - sideSheetBehavior.b
                            .i())) {
                        targetState = SideSheetBehavior.STATE_EXPANDED;
                    } else {
                        targetState = SideSheetBehavior.STATE_HIDDEN;
                    }
                } else {
                    // A mostly horizontal fling not caught above always hides.
                    targetState = SideSheetBehavior.STATE_HIDDEN;
                }
                sideSheetBehavior.z(child, targetState, true);
                break;
        }
    }

    /**
     * Bottom sheets return j0 when Y is set, otherwise W; this is also the upper argument d passes
     * to a_2.f. Side sheets use the superclass value.
     */
    @Override
    public int m() {
        switch (sheetType){
            case BottomSheet:
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
                return sheetBehavior.Y ? sheetBehavior.j0 : sheetBehavior.W;
            case SideSheet:
            default:
                return super.m();
        }
    }
}
