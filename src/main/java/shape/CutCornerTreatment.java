package shape;

import corners.CornerTreatment;
import paths.PathSegment;

/**
 * A straight 45 degree cut from (0, cut) to (cut, 0), where cut is size * interpolation.
 */
public class CutCornerTreatment extends CornerTreatment
{
    @Override
    public void getCornerPath(PathSegment segment, float interpolation, float size)
    {
        float cut = size * interpolation;
        segment.reset(0, cut, 180);
        segment.lineTo(cut, 0);
    }
}
