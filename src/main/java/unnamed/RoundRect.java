/*
 * Holds an immutable rectangle given by its four edges plus one packed long radius per corner, and
 * gives it value semantics. Width and height are plain differences of the edges. equals, hashCode
 * and toString each handle the edges first, then the radii in order top left, top right, bottom
 * right, bottom left. toString shortens its output when all radii compare equal.
 */
package unnamed;

public final class RoundRect {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;

    static {
        RoundRectFactory.create(0.0F, 0.0F, 0.0F, 0.0F, 0L);
    }

    public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius,
            long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    /**
     * There is no normalising: with top 10 and bottom 4 the height is -6, and getWidth likewise
     * turns negative when right lies below left.
     */
    public final float getHeight() {
        return bottom - top;
    }

    public final float getWidth() {
        return right - left;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RoundRect) {
                RoundRect other = (RoundRect) o;
                // Float.compare, not ==, decides the edge test, so two NaN edges count as equal
                // while 0.0f and -0.0f do not.
                if (Float.compare(left, other.left) == 0 && Float.compare(top, other.top) == 0
                        && Float.compare(right, other.right) == 0 && Float.compare(bottom, other.bottom) == 0
                        && RadiusUtils.isEqual(topLeftRadius, other.topLeftRadius)
                        && RadiusUtils.isEqual(topRightRadius, other.topRightRadius)
                        && RadiusUtils.isEqual(bottomRightRadius, other.bottomRightRadius)
                        && RadiusUtils.isEqual(bottomLeftRadius, other.bottomLeftRadius)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals checks them, passing 31 to each combine
        // step. bottomLeftRadius is added last with no further combine step.
        int result = Float.hashCode(this.left) * 31;
        int withTop = FloatHashing.combine(top, result, 31);
        int withRight = FloatHashing.combine(right, withTop, 31);
        int withRadii = LongHashing.combine(LongHashing.combine(LongHashing.combine(
                FloatHashing.combine(bottom, withRight, 31), 31, topLeftRadius), 31, topRightRadius), 31,
                bottomRightRadius);
        return Long.hashCode(bottomLeftRadius) + withRadii;
    }

    @Override
    public final String toString() {
        String rect = FloatFormatter.format(left) + ", " + FloatFormatter.format(this.top) + ", "
                + FloatFormatter.format(right) + ", " + FloatFormatter.format(bottom);
        long topLeft = this.topLeftRadius;
        long topRight = this.topRightRadius;
        boolean sameTop = RadiusUtils.isEqual(topLeft, topRight);
        long bottomRight = this.bottomRightRadius;
        long bottomLeft = this.bottomLeftRadius;
        // The compact forms are used only when topLeft equals topRight, topRight equals
        // bottomRight and bottomRight equals bottomLeft under RadiusUtils.isEqual. In that case
        // topLeft alone stands for all four corners.
        if (sameTop && RadiusUtils.isEqual(topRight, bottomRight) && RadiusUtils.isEqual(bottomRight, bottomLeft)) {
            // a radius packs its x value into the high 32 bits and its y value into the low 32 bits
            int xBits = (int) (topLeft >> 32);
            float x = Float.intBitsToFloat(xBits);
            int yBits = (int) (topLeft & 0xffffffffL);
            // When the unpacked x and y floats are equal, a single radius value is printed;
            // otherwise x and y are printed separately.
            if (x == Float.intBitsToFloat(yBits)) {
                return StringBuilderFactory.of("RoundRect(rect=", rect, ", radius=")
                        .append(FloatFormatter.format(Float.intBitsToFloat(xBits))).append(')').toString();
            }
            return StringBuilderFactory.of("RoundRect(rect=", rect, ", x=")
                    .append(FloatFormatter.format(Float.intBitsToFloat(xBits))).append(", y=")
                    .append(FloatFormatter.format(Float.intBitsToFloat(yBits))).append(')').toString();
        }
        // When the radii are not all equal, each corner is printed through RadiusUtils.describe,
        // in the order top left, top right, bottom right, bottom left.
        return StringBuilderFactory.of("RoundRect(rect=", rect, ", topLeft=").append(RadiusUtils.describe(topLeft))
                .append(", topRight=").append(RadiusUtils.describe(topRight)).append(", bottomRight=")
                .append(RadiusUtils.describe(bottomRight)).append(", bottomLeft=")
                .append(RadiusUtils.describe(bottomLeft)).append(')').toString();
    }
}
