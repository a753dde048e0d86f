package corners;

import paths.PathSegment;
import shape.CutCornerTreatment;
import shape.RoundedCornerTreatment;

/**
 * Draws one corner in a local frame whose origin is the corner's vertex, with the shape inside the
 * +x, +y quadrant: the path starts on the y axis and ends on the x axis.
 */
public abstract class CornerTreatment
{
    public abstract void getCornerPath(PathSegment segment, float interpolation, float size);

    /**
     * Family 1 is a cut corner. 0, and any other value, is a rounded corner.
     */
    public static CornerTreatment forFamily(int family)
    {
        return family == 1 ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
