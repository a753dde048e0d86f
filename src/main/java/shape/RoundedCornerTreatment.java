package shape;

import corners.CornerTreatment;
import paths.PathSegment;

/**
 * A quarter circle of radius size * interpolation, from (0, radius) to (radius, 0).
 */
public class RoundedCornerTreatment extends CornerTreatment
{
    @Override
    public void getCornerPath(PathSegment segment, float interpolation, float size)
    {
        float radius = size * interpolation;
        segment.reset(0, radius, 180);
        segment.addArc(0, 0, 2 * radius, 2 * radius, 180, 90);
    }
}
