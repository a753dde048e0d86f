package shape;

/**
 * A straight edge. ShapePathBuilder draws every edge as a line, so nothing is kept from the
 * argument, which callers pass as 0.
 */
public class EdgeTreatment
{
    public EdgeTreatment(int kind)
    {
    }
}
