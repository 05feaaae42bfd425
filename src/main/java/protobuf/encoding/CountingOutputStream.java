/*
 * An output stream that discards bytes and only counts them, which ProtobufWriter uses to measure
 * a nested message.
 */
package protobuf.encoding;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        if (i >= 0 && i <= bArr.length && i2 >= 0) {
            int i3 = i + i2;
            // The i3 >= 0 test also catches int overflow of offset plus length.
            if (i3 <= bArr.length && i3 >= 0) {
                this.count += (long) i2;
                return;
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final void write(byte[] bArr) {
        this.count += (long) bArr.length;
    }

    @Override
    public final void write(int i) {
        this.count++;
    }
}
