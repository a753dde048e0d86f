package attrs;

import com.google.android.material.R;

/**
 * Attribute arrays for ShapeAppearanceModel, taken from Material so that the indices match the
 * theme attributes.
 */
public final class Styleables
{
    public static final int[] shapeAppearance = R.styleable.ShapeAppearance;
    public static final int[] shapeStyle = R.styleable.MaterialShape;
}
