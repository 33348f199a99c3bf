/*
 * An interpolator whose output for every easingType is the same quintic ease-out curve, (input -
 * 1)^5 + 1. It starts fast and slows to a stop.
 */
package app.pager;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator
{
    public final int easingType;

    public QuinticEaseOutInterpolator(int easingType)
    {
        this.easingType = easingType;
    }

    @Override
    public final float getInterpolation(float input)
    {
        switch (easingType)
        {
            case 0:
                // Maps 0 to 0 and 1 to 1. For input 0.5 the term is (-0.5)^5 = -0.03125, giving
                // 0.96875, so most of the motion is done by the midpoint.
                return ((input - 1f) * (input - 1f) * (input - 1f) * (input - 1f) * (input - 1f)) + 1f;
            case 1:
                return ((input - 1f) * (input - 1f) * (input - 1f) * (input - 1f) * (input - 1f)) + 1f;
            case 2:
                return ((input - 1f) * (input - 1f) * (input - 1f) * (input - 1f) * (input - 1f)) + 1f;
            default:
                return ((input - 1f) * (input - 1f) * (input - 1f) * (input - 1f) * (input - 1f)) + 1f;
        }
    }
}
