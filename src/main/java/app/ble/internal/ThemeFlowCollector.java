/*
 * Serves two roles, chosen by constructor. Built with a source and five m4.h values, e wraps the
 * caller's collector in an ExportFragment and collects from source. Built with no arguments, the
 * fields hold int arrays of resource ids and kind is 3, and getColorStateList maps a drawable id
 * to a tint list by testing fixed ids and then membership in those arrays. The static helpers
 * build tint lists, progress layer stacks and color filters. Fields are typed Object and cast on
 * use, so each instance method works only on an instance from the matching constructor.
 */
package app.ble.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import m.T0_2;
import m.N0_2;
import m.t_2;
import G.a_2;
import D.i_2;

public final class ThemeFlowCollector implements s4.e_2 {
    public final Object bitmapIds;
    public final Object drawableIds;
    public final Object iconIds;
    /**
     * In flow mode this selects the ExportFragment kind: 0, 1, or 2 for any other value. The
     * no-argument constructor sets it to 3.
     */
    public final int kind;
    public final Object pairIds;
    public final Object source;
    public final Object tintIds;

    public ThemeFlowCollector(s4.e_2 source, m4.h first, m4.h second, m4.h third, m4.h fourth, m4.h fifth, int i) {
        this.kind = i;
        this.source = source;
        this.bitmapIds = first;
        this.drawableIds = second;
        this.iconIds = third;
        this.pairIds = fourth;
        this.tintIds = fifth;
    }

    /**
     * Linear scan of iArr. An empty array yields false, and duplicate entries change nothing
     * because the first hit returns.
     */
    public static boolean containsId(int[] iArr, int i) {
        for (int id : iArr) {
            if (id == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList matches entries first to last, so the T0_2.f_3 entry, which takes the plain
     * color i, applies only when none of the three earlier state sets match. The two middle
     * entries both take the a_2.b mix of the 2130903301 attribute color with i.
     */
    public static ColorStateList createColorStateList(Context context, int i) {
        int c = T0_2.c(context, 2130903301);
        return new ColorStateList(new int[][]{T0_2.b, T0_2.d, T0_2.c, T0_2.f_3}, new int[]{T0_2.b(context, 2130903298), a_2.b(c, i), a_2.b(c, i), i});
    }

    /**
     * Builds three layers, each a square whose side is the dimension named by i, in pixels. A
     * drawable that is already a BitmapDrawable of exactly that size is reused. Anything else is
     * drawn into a new ARGB_8888 bitmap: with a dimension of 48, a 24-pixel source becomes a 48 by
     * 48 bitmap.
     */
    public static LayerDrawable createLayerDrawable(N0_2 resourceManager, Context context, int i) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable drawable = resourceManager.e(context, 2131165287);
        Drawable secondaryDrawable = resourceManager.e(context, 2131165288);
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        BitmapDrawable bitmapDrawable3;
        if ((drawable instanceof BitmapDrawable) && drawable.getIntrinsicWidth() == dimensionPixelSize && drawable.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable2 = (BitmapDrawable) drawable;
            // The progress layer gets its own BitmapDrawable around the same bitmap, so the tile
            // mode set below does not touch the background layer.
            bitmapDrawable3 = new BitmapDrawable(bitmapDrawable2.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable.draw(canvas);
            bitmapDrawable2 = new BitmapDrawable(bitmap);
            bitmapDrawable3 = new BitmapDrawable(bitmap);
        }
        bitmapDrawable3.setTileModeX(Shader.TileMode.REPEAT);
        if ((secondaryDrawable instanceof BitmapDrawable) && secondaryDrawable.getIntrinsicWidth() == dimensionPixelSize && secondaryDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable = (BitmapDrawable) secondaryDrawable;
        } else {
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap);
            secondaryDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            secondaryDrawable.draw(canvas2);
            bitmapDrawable = new BitmapDrawable(createBitmap);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable2, bitmapDrawable, bitmapDrawable3});
        // ProgressBar looks up layers by these ids to find its background, secondary and primary
        // progress, so the layer order above must match them.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * mutate comes first so the color filter stays on this drawable instead of reaching others
     * that share its state. The filter is fetched while holding the lock on t_2.class, with the
     * mode taken from t_2.b.
     */
    public static void tintDrawable(Drawable drawable, int i) {
        PorterDuff.Mode mode = t_2.b;
        Drawable mutated = drawable.mutate();
        PorterDuffColorFilter filter;
        synchronized (t_2.class) {
            filter = N0_2.g(i, mode);
        }
        mutated.setColorFilter(filter);
    }

    /**
     * Fixed ids are tested first, then membership in bitmapIds, pairIds and tintIds in that order.
     * An id present in more than one array gets the first match, and an id matched by nothing
     * yields null.
     */
    public ColorStateList getColorStateList(Context context, int i) {
        if (i == 2131165244) {
            return i_2.b(context, 2131034133);
        }
        if (i == 2131165290) {
            return i_2.b(context, 2131034136);
        }
        // Uses the themed list at 2130903351 when it exists and has states: its color for T0_2.b
        // (0 if nothing matches) and its default color for T0_2.f_3. Otherwise both colors come
        // from separate lookups of the same attribute. The T0_2.e entry always takes the
        // 2130903300 attribute.
        if (i == 2131165289) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList list = T0_2.d(context, 2130903351);
            if (list != null && list.isStateful()) {
                states[0] = T0_2.b;
                colors[0] = list.getColorForState(states[0], 0);
                states[1] = T0_2.e;
                colors[1] = T0_2.c(context, 2130903300);
                states[2] = T0_2.f_3;
                colors[2] = list.getDefaultColor();
            } else {
                states[0] = T0_2.b;
                colors[0] = T0_2.b(context, 2130903351);
                states[1] = T0_2.e;
                colors[1] = T0_2.c(context, 2130903300);
                states[2] = T0_2.f_3;
                colors[2] = T0_2.c(context, 2130903351);
            }
            return new ColorStateList(states, colors);
        }
        if (i == 2131165232) {
            return createColorStateList(context, T0_2.c(context, 2130903298));
        }
        if (i == 2131165226) {
            return createColorStateList(context, 0);
        }
        if (i == 2131165231) {
            return createColorStateList(context, T0_2.c(context, 2130903296));
        }
        // The two ids 2131165285 and 2131165286 skip this block and fall through to the last
        // return.
        if (i != 2131165285 && i != 2131165286) {
            if (containsId((int[]) this.bitmapIds, i)) {
                return T0_2.d(context, 2130903302);
            }
            if (containsId((int[]) this.pairIds, i)) {
                return i_2.b(context, 2131034132);
            }
            if (containsId((int[]) this.tintIds, i)) {
                return i_2.b(context, 2131034131);
            }
            if (i == 2131165282) {
                return i_2.b(context, 2131034134);
            }
            return null;
        }
        return i_2.b(context, 2131034135);
    }

    /**
     * Works in flow mode only, because every branch casts the stored fields back to m4.h and
     * s4.e_2. The values are handed to ExportFragment in the order the constructor received them,
     * first through fifth, and the suspension marker is passed up unchanged.
     */
    @Override
    public Object e(s4.f_2 flowCollector, X3.d_2 continuation) {
        switch (this.kind) {
            case 0: {
                m4.h pairIds = (m4.h) this.pairIds;
                m4.h tintIds = (m4.h) this.tintIds;
                m4.h bitmapIds = (m4.h) this.bitmapIds;
                m4.h drawableIds = (m4.h) this.drawableIds;
                m4.h iconIds = (m4.h) this.iconIds;
                Object result = ((s4.e_2) this.source).e(new ExportFragment(flowCollector, bitmapIds, drawableIds, iconIds, pairIds, tintIds, 0), continuation);
                return result == Y3.a_2.COROUTINE_SUSPENDED ? result : T3.l_2.a;
            }
            case 1: {
                m4.h pairIds = (m4.h) this.pairIds;
                m4.h tintIds = (m4.h) this.tintIds;
                m4.h bitmapIds = (m4.h) this.bitmapIds;
                m4.h drawableIds = (m4.h) this.drawableIds;
                m4.h iconIds = (m4.h) this.iconIds;
                Object result = ((s4.e_2) this.source).e(new ExportFragment(flowCollector, bitmapIds, drawableIds, iconIds, pairIds, tintIds, 1), continuation);
                return result == Y3.a_2.COROUTINE_SUSPENDED ? result : T3.l_2.a;
            }
            default: {
                m4.h pairIds = (m4.h) this.pairIds;
                m4.h tintIds = (m4.h) this.tintIds;
                m4.h bitmapIds = (m4.h) this.bitmapIds;
                m4.h drawableIds = (m4.h) this.drawableIds;
                m4.h iconIds = (m4.h) this.iconIds;
                Object result = ((s4.e_2) this.source).e(new ExportFragment(flowCollector, bitmapIds, drawableIds, iconIds, pairIds, tintIds, 2), continuation);
                return result == Y3.a_2.COROUTINE_SUSPENDED ? result : T3.l_2.a;
            }
        }
    }

    public ThemeFlowCollector() {
        this.kind = 3;
        this.source = new int[]{2131165300, 2131165298, 2131165224};
        this.bitmapIds = new int[]{2131165248, 2131165283, 2131165255, 2131165250, 2131165251, 2131165254, 2131165253};
        this.drawableIds = new int[]{2131165297, 2131165299, 2131165241, 2131165293, 2131165294, 2131165295, 2131165296};
        this.iconIds = new int[]{2131165273, 2131165239, 2131165272};
        this.pairIds = new int[]{2131165291, 2131165301};
        this.tintIds = new int[]{2131165227, 2131165233, 2131165228, 2131165234};
    }
}
