/*
 * Appends a straight line to (endX, endY), in local coordinates, by mapping the path into local
 * space and back.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LineShapePath extends ShapePath
{
    public float endX;
    public float endY;

    @Override // shape.ShapePath
    public final void applyToPath(Matrix matrix, Path path)
    {
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(endX, endY);
        path.transform(matrix);
    }
}
