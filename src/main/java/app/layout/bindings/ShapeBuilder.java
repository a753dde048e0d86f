package app.layout.bindings;

import x3.b_2;
import shape.a_2;
import shape.c_2;
import shape.e_2;
import shape.i_2;
import shape.j;

/**
 * Fields are typed as Object and only cast in build(). Assigning a value of the wrong type is
 * caught only there, as a ClassCastException.
 */
public final class ShapeBuilder {
    public Object bottomEdge;
    public Object bottomRightCorner;
    public Object leftEdge;
    public Object rightEdge;
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object topLeftCornerSize;
    public Object topEdge;
    public Object topRightCornerSize;
    public Object bottomLeftCorner;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;

    /**
     * Default shape: every corner gets a zero-size value and every edge gets a new e_2(0). Each
     * field gets its own instance.
     */
    public ShapeBuilder() {
        this.topLeftCorner = new i_2();
        this.topRightCorner = new i_2();
        this.bottomRightCorner = new i_2();
        this.bottomLeftCorner = new i_2();
        this.topLeftCornerSize = new a_2(0.0F);
        this.topRightCornerSize = new a_2(0.0F);
        this.bottomRightCornerSize = new a_2(0.0F);
        this.bottomLeftCornerSize = new a_2(0.0F);
        this.topEdge = new e_2(0);
        this.rightEdge = new e_2(0);
        this.bottomEdge = new e_2(0);
        this.leftEdge = new e_2(0);
    }

    /**
     * Copies references, not objects. Every model built from this builder shares the same corner,
     * size and edge instances. Fields left null by the int constructor are copied as null, because
     * casting null never throws.
     */
    public j build() {
        j shapeAppearanceModel = new j(0);
        shapeAppearanceModel.a = (b_2) topLeftCorner;
        shapeAppearanceModel.b = (b_2) topRightCorner;
        shapeAppearanceModel.c = (b_2) bottomRightCorner;
        shapeAppearanceModel.d = (b_2) bottomLeftCorner;
        shapeAppearanceModel.e = (c_2) topLeftCornerSize;
        shapeAppearanceModel.f = (c_2) topRightCornerSize;
        shapeAppearanceModel.g = (c_2) bottomRightCornerSize;
        shapeAppearanceModel.h = (c_2) bottomLeftCornerSize;
        shapeAppearanceModel.i = (e_2) topEdge;
        shapeAppearanceModel.j = (e_2) rightEdge;
        shapeAppearanceModel.k = (e_2) bottomEdge;
        shapeAppearanceModel.l = (e_2) leftEdge;
        return shapeAppearanceModel;
    }

    // Leaves every corner, size and edge unset.
    public ShapeBuilder(int ignored) {}
}
