package shape;

import android.graphics.RectF;

/**
 * A fraction of the shorter side of the bounds, so 0.5 on a 100 x 40 rect gives 20.
 */
public final class RelativeCornerSize extends CornerSize
{
    public final float fraction;

    public RelativeCornerSize(float fraction)
    {
        this.fraction = fraction;
    }

    @Override
    public float getSize(RectF bounds)
    {
        return fraction * Math.min(bounds.width(), bounds.height());
    }
}
