package paths;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

import shape.ArcShapePath;
import shape.LineShapePath;
import shape.ShapePath;

/**
 * A piece of outline in a local frame, kept as a list of operations so it can be replayed through
 * any matrix. Angles are headings in degrees, 0 pointing along +x and 90 along +y.
 */
public final class PathSegment
{
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float startAngle;
    public float endAngle;

    public final ArrayList<ShapePath> operations = new ArrayList<>();

    /**
     * Drops every operation and starts again at (startX, startY), heading startAngle.
     */
    public void reset(float startX, float startY, float startAngle)
    {
        this.startX = startX;
        this.startY = startY;
        endX = startX;
        endY = startY;
        this.startAngle = startAngle;
        endAngle = startAngle;
        operations.clear();
    }

    public void lineTo(float x, float y)
    {
        LineShapePath line = new LineShapePath();
        line.endX = x;
        line.endY = y;
        operations.add(line);
        endX = x;
        endY = y;
    }

    /**
     * Adds an arc of the oval inside the given bounds, joined to the current end by a line. The end
     * moves to the point of the oval at startAngle + sweepAngle.
     */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle)
    {
        ArcShapePath arc = new ArcShapePath(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        operations.add(arc);
        double end = Math.toRadians(startAngle + sweepAngle);
        endX = (left + right) / 2 + (right - left) / 2 * (float) Math.cos(end);
        endY = (top + bottom) / 2 + (bottom - top) / 2 * (float) Math.sin(end);
    }

    /**
     * Replays the operations in order, each mapped through transform.
     */
    public void applyToPath(Matrix transform, Path path)
    {
        for (ShapePath operation : operations)
        {
            operation.applyToPath(transform, path);
        }
    }

    /**
     * Turns the heading at the end to angle. Straight and arc operations need no joint, so nothing
     * is added.
     */
    public void connectTo(float angle)
    {
        endAngle = angle;
    }
}
