/*
 * Maps the bounds of a shape to one corner size.
 */
package shape;

import android.graphics.RectF;

public abstract class CornerSize
{
    public abstract float getSize(RectF bounds);
}
