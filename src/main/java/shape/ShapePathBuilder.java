/*
 * Turns a ShapeAppearanceModel and a rect into an outline Path. Each corner treatment draws a
 * segment in its own frame, which is rotated and moved to its vertex. Straight edges then run from
 * each corner's end to the next corner's start, clockwise from the top right. Edges that touch a
 * neighbouring corner go into a separate path, which is unioned into the outline at the end. An
 * optional listener receives copies of each corner's and edge's operations and transform. The
 * arrays and paths are fields reused on every call, so one instance must not build two paths at
 * once.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

import corners.CornerTreatment;
import paths.PathSegment;

public final class ShapePathBuilder
{
    /**
     * Indices 0 to 3 stand for the top right, bottom right, bottom left and top left corners. The
     * same index selects the matching matrix in both Matrix arrays.
     */
    public final PathSegment[] cornerPaths = new PathSegment[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];

    public final PointF vertex = new PointF();

    public final Path edgePath = new Path();

    public final Path rectPath = new Path();

    public final PathSegment edgeShape = new PathSegment();

    /**
     * These scratch arrays hold one point at a time for Matrix.mapPoints, which writes its result
     * back into the same array.
     */
    public final float[] vertexPoints = new float[2];

    public final float[] edgePoints = new float[2];

    public final Path edgeClip = new Path();

    public final Path cornerClip = new Path();

    /**
     * It is only assigned true in the constructor, so the intersection test runs for every edge.
     */
    public final boolean edgeIntersectEnabled;

    public ShapePathBuilder()
    {
        edgeIntersectEnabled = true;
        for (int i = 0; i < 4; i++)
        {
            cornerPaths[i] = new PathSegment();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    public final void buildPath(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF rectF, j1.d_2 pathListener, Path path)
    {
        CornerSize cornerSize;
        CornerTreatment cornerTreatment;
        PathSegment segment;

        // The caller's path is cleared first. rectPath holds the clockwise rect that serves as the
        // clip for edges that overlap a corner.
        path.rewind();
        edgePath.rewind();
        rectPath.rewind();
        rectPath.addRect(rectF, Path.Direction.CW);
        for (int corner = 0; corner < 4; corner++)
        {
            switch (corner)
            {
                case 1:
                    cornerSize = shapeAppearanceModel.bottomRightCornerSize;
                    break;
                case 2:
                    cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
                    break;
                case 3:
                    cornerSize = shapeAppearanceModel.topLeftCornerSize;
                    break;
                default:
                    cornerSize = shapeAppearanceModel.topRightCornerSize;
                    break;
            }
            switch (corner)
            {
                case 1:
                    cornerTreatment = shapeAppearanceModel.bottomRightCorner;
                    break;
                case 2:
                    cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
                    break;
                case 3:
                    cornerTreatment = shapeAppearanceModel.topLeftCorner;
                    break;
                default:
                    cornerTreatment = shapeAppearanceModel.topRightCorner;
                    break;
            }
            cornerTreatment.getCornerPath(cornerPaths[corner], interpolation, cornerSize.getSize(rectF));
            // Corner 0 gets 90 degrees, corner 1 gets 180, corner 2 gets 270 and corner 3 gets
            // 360. The matrix translates to the vertex and then pre-rotates, so local points are
            // rotated first. At 90 degrees, local (1, 0) maps to (right, top + 1), so the local x
            // axis runs down the right side.
            float angle = (corner + 1) * 90;
            cornerTransforms[corner].reset();
            switch (corner)
            {
                case 1:
                    vertex.set(rectF.right, rectF.bottom);
                    break;
                case 2:
                    vertex.set(rectF.left, rectF.bottom);
                    break;
                case 3:
                    vertex.set(rectF.left, rectF.top);
                    break;
                default:
                    vertex.set(rectF.right, rectF.top);
                    break;
            }
            cornerTransforms[corner].setTranslate(vertex.x, vertex.y);
            cornerTransforms[corner].preRotate(angle);
            // Ponto final do canto, levado para as coordenadas do retângulo
            segment = cornerPaths[corner];
            vertexPoints[0] = segment.endX;
            vertexPoints[1] = segment.endY;
            cornerTransforms[corner].mapPoints(vertexPoints);

            // A aresta começa onde o canto termina
            edgeTransforms[corner].reset();
            // The edge frame starts at the corner's mapped end point with the same rotation, so
            // each edge's local x axis points toward the next corner.
            edgeTransforms[corner].setTranslate(vertexPoints[0], vertexPoints[1]);
            edgeTransforms[corner].preRotate(angle);
        }
        for (int index = 0; index < 4; index++)
        {
            segment = cornerPaths[index];
            vertexPoints[0] = 0;
            vertexPoints[1] = segment.startY;
            cornerTransforms[index].mapPoints(vertexPoints);
            // The first corner opens the contour with moveTo. Later corners join it with lineTo
            // from where the previous edge ended.
            if (index == 0)
            {
                path.moveTo(vertexPoints[0], vertexPoints[1]);
            }
            else
            {
                path.lineTo(vertexPoints[0], vertexPoints[1]);
            }
            cornerPaths[index].applyToPath(cornerTransforms[index], path);

            if (pathListener != null)
            {
                PathSegment cornerPath = cornerPaths[index];
                Matrix cornerTransform = cornerTransforms[index];
                // The listener's i field must be a PathRecorder. Bits 0 to 3 of pendingFlags are
                // cleared for corners and bits 4 to 7 for edges. Each record gets its own Matrix
                // and operation list, so later reuse of the segment and the transform leaves it
                // unchanged.
                PathRecorder recorder = (PathRecorder) pathListener.i;
                BitSet pendingFlags = recorder.pendingFlags;
                pendingFlags.set(index, false);
                PathRecord[] cornerRecords = recorder.cornerRecords;
                cornerPath.connectTo(cornerPath.endAngle);
                Matrix transformCopy = new Matrix(cornerTransform);
                ArrayList operations = new ArrayList<>((ArrayList) cornerPath.operations);
                cornerRecords[index] = new OperationsRecord(operations, transformCopy);
            }

            // The modulo wraps corner 3 back to corner 0, which closes the loop.
            int nextIndex = (index + 1) % 4;
            segment = cornerPaths[index];
            vertexPoints[0] = segment.endX;
            vertexPoints[1] = segment.endY;
            cornerTransforms[index].mapPoints(vertexPoints);
            segment = cornerPaths[nextIndex];
            edgePoints[0] = 0;
            edgePoints[1] = segment.startY;
            cornerTransforms[nextIndex].mapPoints(edgePoints);
            float dx = vertexPoints[0] - edgePoints[0];
            float dy = vertexPoints[1] - edgePoints[1];
            // The edge length is the distance from this corner's end to the next corner's start,
            // both in rect coordinates, less 0.001 and never below 0. Example: ends at (100, 10)
            // and (100, 40) give 29.999.
            float edgeLength = (float) Math.hypot(dx, dy);
            // Comprimento da aresta entre dois cantos, com pequena correção
            float correction = 0.001f;
            float length = Math.max(edgeLength - correction, 0f);
            PathSegment cornerPath = cornerPaths[index];
            vertexPoints[0] = cornerPath.endX;
            vertexPoints[1] = cornerPath.endY;
            cornerTransforms[index].mapPoints(vertexPoints);
            if (index == 1 || index == 3)
            {
                Math.abs(rectF.centerX() - vertexPoints[0]);
            }
            else
            {
                Math.abs(rectF.centerY() - vertexPoints[1]);
            }

            edgeShape.reset(0, 0, 270);
            edgeShape.lineTo(length, 0);
            edgeClip.reset();
            edgeShape.applyToPath(edgeTransforms[index], edgeClip);
            // When the edge touches either neighbouring corner's outline, it is drawn into
            // edgePath as its own contour. Otherwise it continues the main contour.
            if (edgeIntersectEnabled && (pathIntersectsBounds(edgeClip, index) || pathIntersectsBounds(edgeClip, nextIndex)))
            {
                edgeClip.op(edgeClip, rectPath, Path.Op.DIFFERENCE);
                vertexPoints[0] = 0;
                vertexPoints[1] = edgeShape.startY;
                edgeTransforms[index].mapPoints(vertexPoints);

                edgePath.moveTo(vertexPoints[0], vertexPoints[1]);
                edgeShape.applyToPath(edgeTransforms[index], edgePath);
            }
            else
            {
                edgeShape.applyToPath(edgeTransforms[index], path);
            }

            if (pathListener != null)
            {
                Matrix edgeTransform = edgeTransforms[index];
                PathRecorder recorder = (PathRecorder) pathListener.i;
                recorder.pendingFlags.set(index + 4, false);
                PathRecord[] edgeRecords = recorder.edgeRecords;
                edgeShape.connectTo(edgeShape.endAngle);
                Matrix transformCopy = new Matrix(edgeTransform);
                ArrayList operations = new ArrayList<>((ArrayList) edgeShape.operations);
                edgeRecords[index] = new OperationsRecord(operations, transformCopy);
            }
        }

        path.close();
        edgePath.close();
        // The separate edges are merged into the outline with a union only when at least one was
        // produced.
        if (!edgePath.isEmpty())
        {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    public final boolean pathIntersectsBounds(Path path, int index)
    {
        // Builds the corner's outline in rect coordinates, intersects path with it, and returns
        // true when the result has non-empty bounds. The path argument is replaced by that
        // intersection.
        cornerClip.reset();
        cornerPaths[index].applyToPath(cornerTransforms[index], cornerClip);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        cornerClip.computeBounds(bounds, true);

        path.op(cornerClip, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        return !bounds.isEmpty() || (bounds.width() > 1.0f && bounds.height() > 1.0f);
    }
}
