/*
 * Holds a shape's four corner treatments, four corner sizes and four edge treatments in Object
 * fields, and copies all twelve into a new ShapeAppearanceModel when build is called. The
 * no-argument constructor gives each slot its own default object, while the int constructor leaves
 * all twelve null. Because the fields are typed Object, a wrong type is caught only by the casts
 * inside build.
 */
package app.layout.bindings;

import corners.CornerTreatment;
import shape.AbsoluteCornerSize;
import shape.CornerSize;
import shape.EdgeTreatment;
import shape.RoundedCornerTreatment;
import shape.ShapeAppearanceModel;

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
     * Default shape: every corner gets a zero-size value and every edge gets a new
     * EdgeTreatment(0). Each field gets its own instance.
     */
    public ShapeBuilder() {
        // Corner treatments and corner sizes are separate fields; build pairs them only by
        // position, such as topLeftCorner with topLeftCornerSize.
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0F);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0F);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
        this.topEdge = new EdgeTreatment(0);
        this.rightEdge = new EdgeTreatment(0);
        this.bottomEdge = new EdgeTreatment(0);
        this.leftEdge = new EdgeTreatment(0);
    }

    /**
     * Each call returns a new model, but the model holds the same corner, size and edge objects as
     * this builder, so two models built from one builder share them.
     */
    public ShapeAppearanceModel build() {
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel(0);
        // Casting null never fails, so a slot left null by the int constructor reaches the model
        // as null.
        shapeAppearanceModel.topLeftCorner = (CornerTreatment) topLeftCorner;
        shapeAppearanceModel.topRightCorner = (CornerTreatment) topRightCorner;
        shapeAppearanceModel.bottomRightCorner = (CornerTreatment) bottomRightCorner;
        shapeAppearanceModel.bottomLeftCorner = (CornerTreatment) bottomLeftCorner;
        shapeAppearanceModel.topLeftCornerSize = (CornerSize) topLeftCornerSize;
        shapeAppearanceModel.topRightCornerSize = (CornerSize) topRightCornerSize;
        shapeAppearanceModel.bottomRightCornerSize = (CornerSize) bottomRightCornerSize;
        shapeAppearanceModel.bottomLeftCornerSize = (CornerSize) bottomLeftCornerSize;
        shapeAppearanceModel.topEdge = (EdgeTreatment) topEdge;
        shapeAppearanceModel.rightEdge = (EdgeTreatment) rightEdge;
        shapeAppearanceModel.bottomEdge = (EdgeTreatment) bottomEdge;
        shapeAppearanceModel.leftEdge = (EdgeTreatment) leftEdge;
        return shapeAppearanceModel;
    }

    // Leaves every corner, size and edge unset.
    public ShapeBuilder(int ignored) {}
}
