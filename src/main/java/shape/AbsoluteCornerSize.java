package shape;

import android.graphics.RectF;

/**
 * A fixed size in pixels, whatever the bounds.
 */
public final class AbsoluteCornerSize extends CornerSize
{
    public final float size;

    public AbsoluteCornerSize(float size)
    {
        this.size = size;
    }

    @Override
    public float getSize(RectF bounds)
    {
        return size;
    }
}
