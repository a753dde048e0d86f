package shape;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * A copy of a segment's operations with the matrix that placed them.
 */
public final class OperationsRecord extends PathRecord
{
    public final ArrayList<ShapePath> operations;
    public final Matrix transform;

    public OperationsRecord(ArrayList<ShapePath> operations, Matrix transform)
    {
        this.operations = operations;
        this.transform = transform;
    }
}
