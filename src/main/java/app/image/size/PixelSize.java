/*
 * A Dimension of a fixed pixel count. Two PixelSize values are equal when their counts match, and
 * the hash is the count's own, so equal values hash alike.
 */
package app.image.size;

import app.text.ConcatHelper;

public final class PixelSize implements Dimension {
    public final int pixels;

    public PixelSize(int px) {
        this.pixels = px;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PixelSize) && this.pixels == ((PixelSize) obj).pixels;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.pixels);
    }

    public final String toString() {
        return ConcatHelper.concat("Pixels(px=", this.pixels, ")");
    }
}
