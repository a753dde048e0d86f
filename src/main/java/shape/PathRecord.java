package shape;

/**
 * What a PathRecorder keeps for one corner or edge drawn by ShapePathBuilder.
 */
public abstract class PathRecord
{
}
