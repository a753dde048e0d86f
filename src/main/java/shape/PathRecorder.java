package shape;

import java.util.BitSet;

/**
 * Listener state for ShapePathBuilder.buildPath. Bits 0-3 of pendingFlags stand for the corners
 * and bits 4-7 for the edges; each starts set and is cleared when its record is stored.
 */
public final class PathRecorder
{
    public final BitSet pendingFlags = new BitSet(8);
    public final PathRecord[] cornerRecords = new PathRecord[4];
    public final PathRecord[] edgeRecords = new PathRecord[4];

    public PathRecorder()
    {
        pendingFlags.set(0, 8);
    }
}
