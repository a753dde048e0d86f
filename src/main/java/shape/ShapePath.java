/*
 * Base for path pieces appended to a Path through a transform.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class ShapePath
{
    public final Matrix matrix = new Matrix();

    public abstract void applyToPath(Matrix matrix, Path path);
}
