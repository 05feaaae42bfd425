/*
 * Pair of width and height Dimensions with value equality, so two sizes built from equal
 * dimensions compare and hash the same.
 */
package app.image.size;

public final class Size {
    /**
     * Both sides are UndefinedDimension, the same value computeDimension returns for a
     * WRAP_CONTENT axis.
     */
    public static final Size ORIGINAL = new Size(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE);
    public final Dimension height;
    public final Dimension width;

    public Size(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size)) {
            return false;
        }
        Size size = (Size) obj;
        return this.width.equals(size.width) && this.height.equals(size.height);
    }

    public final int hashCode() {
        // Width hash times 31 plus height hash. For PixelSize 100 by 50, that is 100 * 31 + 50 =
        // 3150.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
}
