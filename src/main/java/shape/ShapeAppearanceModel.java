/*
 * Holds the four corner treatments, four corner sizes and four edge treatments that describe a
 * shape's outline. Static helpers read Material's ShapeAppearance attributes from a style or an
 * AttributeSet and return a ShapeBuilder with the corners and sizes filled in. toBuilder copies an
 * existing model back into a builder. ShapePathBuilder reads the corners clockwise from the top
 * right to draw the outline. isRoundRect tests whether the model can be drawn as a plain rounded
 * rectangle.
 */
package shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import app.layout.bindings.ShapeBuilder;
import attrs.Styleables;
import com.google.android.material.R;
import corners.CornerTreatment;

public final class ShapeAppearanceModel
{

    /**
     * isRoundRect reads all twelve fields, and ShapePathBuilder.buildPath reads the eight corner
     * fields. A model made with ShapeAppearanceModel(int) needs those fields assigned before
     * either method is called.
     */
    public CornerTreatment topLeftCorner;

    public CornerTreatment topRightCorner;

    public CornerTreatment bottomRightCorner;

    public CornerTreatment bottomLeftCorner;

    public CornerSize topLeftCornerSize;

    public CornerSize topRightCornerSize;

    public CornerSize bottomRightCornerSize;

    public CornerSize bottomLeftCornerSize;

    public EdgeTreatment leftEdge;

    public EdgeTreatment topEdge;

    public EdgeTreatment rightEdge;

    public EdgeTreatment bottomEdge;

    public ShapeAppearanceModel()
    {
        // The defaults are rounded treatments with zero absolute size on every corner and plain
        // EdgeTreatment instances on every edge.
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        topLeftCornerSize = new AbsoluteCornerSize(0f);
        topRightCornerSize = new AbsoluteCornerSize(0f);
        bottomRightCornerSize = new AbsoluteCornerSize(0f);
        bottomLeftCornerSize = new AbsoluteCornerSize(0f);
        leftEdge = new EdgeTreatment(0);
        topEdge = new EdgeTreatment(0);
        rightEdge = new EdgeTreatment(0);
        bottomEdge = new EdgeTreatment(0);
    }

    /**
     * When defaultStyleResId is nonzero, that style is read, with the context themed by
     * defaultStyleAttr. When it is zero, defaultStyleAttr itself is read as the style. Through
     * fromAttributeSet, a style id A and a nonzero overlay id B therefore read B under theme A.
     */
    public static ShapeBuilder fromStyleAttributes(Context context, int defaultStyleAttr, int defaultStyleResId, AbsoluteCornerSize defaultSize)
    {

        int diferrentStyleResId = defaultStyleResId;
        if (diferrentStyleResId != 0)
        {
            Context contextThemeWrapper = new ContextThemeWrapper(context, defaultStyleAttr);
            context = contextThemeWrapper;
        }
        else
        {
            diferrentStyleResId = defaultStyleAttr;
        }

        TypedArray typedArray = context.obtainStyledAttributes(diferrentStyleResId, Styleables.shapeAppearance);

        try
        {
            // The indices are Material's R.styleable.ShapeAppearance_* constants, which follow the
            // order of Styleables.shapeAppearance. Each corner family falls back to the shared
            // family, which itself defaults to 0.
            int cornerFamily = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            // Example: cornerFamily 1 with only cornerFamilyTopLeft set to 0 gives 0 for the top
            // left corner and 1 for the other three.
            int cornerFamilyTopLeft = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);

            // Size fallback chain: a per-corner size, then the shared cornerSize, then
            // defaultSize.
            CornerSize diferrentCornerSize = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSize, defaultSize);

            // Example: cornerSize 8dp with cornerSizeTopLeft 50% gives a RelativeCornerSize(0.5)
            // at the top left and 8dp converted to pixels at the other corners.
            CornerSize topLeftCornerSize = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeTopLeft, diferrentCornerSize);

            CornerSize topRightCornerSize = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeTopRight, diferrentCornerSize);

            CornerSize bottomRightCornerSize = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeBottomRight, diferrentCornerSize);

            CornerSize bottomLeftCornerSize = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeBottomLeft, diferrentCornerSize);

            // Only corners and sizes are set here. The edges keep whatever the ShapeBuilder()
            // constructor gives them.
            ShapeBuilder builder = new ShapeBuilder();
            builder.topLeftCorner = CornerTreatment.forFamily(cornerFamilyTopLeft);
            builder.topLeftCornerSize = topLeftCornerSize;
            builder.topRightCorner = CornerTreatment.forFamily(cornerFamilyTopRight);
            builder.topRightCornerSize = topRightCornerSize;
            builder.bottomRightCorner = CornerTreatment.forFamily(cornerFamilyBottomRight);
            builder.bottomRightCornerSize = bottomRightCornerSize;
            builder.bottomLeftCorner = CornerTreatment.forFamily(cornerFamilyBottomLeft);
            builder.bottomLeftCornerSize = bottomLeftCornerSize;
            return builder;
        }
        finally
        {
            // The finally block recycles the array even when a read throws, and it also runs when
            // the builder is returned.
            typedArray.recycle();
        }

    }

    public static ShapeBuilder fromAttributeSet(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        // Sizes that the style does not give fall back to zero pixels.
        AbsoluteCornerSize defaultSize = new AbsoluteCornerSize(0);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.shapeStyle, defStyleAttr, defStyleRes);

        // The first two entries of Styleables.shapeStyle give two resource ids, each 0 when unset.
        // The array is recycled before the styles are read.
        int styleResId = typedArray.getResourceId(0, 0);
        int overlayResId = typedArray.getResourceId(1, 0);

        typedArray.recycle();
        return fromStyleAttributes(context, styleResId, overlayResId, defaultSize);
    }

    public static CornerSize readCornerSize(TypedArray typedArray, int index, CornerSize diferrentCornerSize)
    {
        // peekValue returns null when the attribute is absent, and then the fallback size is
        // returned.
        TypedValue typedValue = typedArray.peekValue(index);
        if (typedValue == null)
        {
            return diferrentCornerSize;
        }

        int type = typedValue.type;
        // Type 5 is TypedValue.TYPE_DIMENSION. The value becomes whole pixels: for example, 4dp at
        // density 2.0 gives 8.
        if (type == 5)
        {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(typedValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        else
        {
            // Type 6 is TypedValue.TYPE_FRACTION. With base 1, a value of 25% gives a relative
            // size of 0.25.
            if (type == 6)
            {
                return new RelativeCornerSize(typedValue.getFraction(1.0F, 1.0F));
            }
            else
            {
                // Any other value type, such as a plain integer, falls back to the given size.
                return diferrentCornerSize;
            }
        }
    }

    public final boolean isRoundRect(RectF rectF)
    {
        // Edges must be exactly the EdgeTreatment class, so any subclass makes the result false.
        // Corners pass for RoundedCornerTreatment or any subclass of it.
        boolean isEdges =
                bottomEdge.getClass().equals(EdgeTreatment.class)
                        && topEdge.getClass().equals(EdgeTreatment.class)
                        && leftEdge.getClass().equals(EdgeTreatment.class)
                        && rightEdge.getClass().equals(EdgeTreatment.class);

        // Sizes are resolved against rectF and compared with float ==. An absolute size and a
        // relative size therefore match only when they give the same value for this rect.
        float size = topLeftCornerSize.getSize(rectF);

        boolean isCornerPerfectRoundSize =
                topRightCornerSize.getSize(rectF) == size
                        && bottomLeftCornerSize.getSize(rectF) == size
                        && bottomRightCornerSize.getSize(rectF) == size;

        boolean areCornerTypesRounded =
                topRightCorner instanceof RoundedCornerTreatment
                        && topLeftCorner instanceof RoundedCornerTreatment
                        && bottomRightCorner instanceof RoundedCornerTreatment
                        && bottomLeftCorner instanceof RoundedCornerTreatment;

        return isEdges && isCornerPerfectRoundSize && areCornerTypesRounded;
    }

    public final ShapeBuilder toBuilder()
    {
        // Every one of the twelve fields is assigned after ShapeBuilder(0) is built.
        ShapeBuilder builder = new ShapeBuilder(0);

        // Copiamos todas as referências (não é cópia profunda, só aponta para os mesmos objetos)
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;

        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;

        builder.leftEdge = this.leftEdge;
        builder.topEdge = this.topEdge;
        builder.rightEdge = this.rightEdge;
        builder.bottomEdge = this.bottomEdge;

        return builder;
    }

    // Construtor que deixa todos os campos nulos
    public ShapeAppearanceModel(int unused)
    {
    }

}
