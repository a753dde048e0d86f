/*
 * Appends an arc inside a fixed oval, with start and sweep angles set after construction. The path
 * is mapped into the piece's local space by the inverted transform, the arc is added there, and
 * the path is mapped back.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShapePath extends ShapePath
{
    public static final RectF boundsScratch = new RectF();

    public float startAngle;
    public float sweepAngle;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ArcShapePath(float left, float top, float right, float bottom)
    {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }


    @Override // shape.ShapePath
    public final void applyToPath(Matrix matrix, Path path)
    {
        Matrix matrix1 = this.matrix;
        matrix.invert(matrix1);
        path.transform(matrix1);
        RectF rectF = boundsScratch;
        rectF.set(left, top, right, bottom);
        // forceMoveTo is false, so the arc joins the current point with a line.
        path.arcTo(rectF, startAngle, sweepAngle, false);
        path.transform(matrix);
    }
}
