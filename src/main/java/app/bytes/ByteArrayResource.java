/*
 * Wraps a byte array for the x_2 interface: get returns the same array the constructor received, c
 * reports its length in bytes, d reports byte[].class, and b does nothing.
 */
package app.bytes;

import androidx.activity.q;

import n4.x_2;

public final class ByteArrayResource implements x_2<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        q.k(bytes);
        this.data = bytes;
    }

    @Override
    public final byte[] get() {
        return this.data;
    }

    @Override
    public final int c() {
        return this.data.length;
    }

    @Override
    public final Class<byte[]> d() {
        return byte[].class;
    }

    @Override
    public final void b() {
    }
}
