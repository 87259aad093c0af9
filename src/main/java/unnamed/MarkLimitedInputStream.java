/*
 * Wraps a stream so that, after mark(n), at most n bytes can be read or skipped before reads
 * return -1, until reset clears the cap.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A FilterInputStream which returns {@code -1} once {@code markLimit} bytes have been consumed since {@code mark()} was called.
 */
public class MarkLimitedInputStream extends FilterInputStream {

    /**
     * Integer.MIN_VALUE means no mark is active and nothing is capped.
     */
    private int markLimit = Integer.MIN_VALUE;

    /**
     * Construct a {@code MarkLimitedInputStream} wrapping the given input stream.
     * @param in the input stream to be wrapped
     */
    public MarkLimitedInputStream(@NonNull InputStream in) {
        super(in);
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // Example: after mark(10), reading 8 bytes leaves 2, the next read of 8 is cut to 2, and
        // then 0 makes reads return -1.
        markLimit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }

        int result = super.read();
        consumeLimit(1);
        return result;
    }

    @Override
    public int read(@NonNull byte[] data, int offset, int length) throws IOException {
        // clampToLimit returns -1 only when the remaining limit is exactly 0.
        int toRead = (int) clampToLimit(length);
        if (toRead == -1) {
            return -1;
        }

        int read = super.read(data, offset, toRead);
        // When the inner stream reports end with -1, the limit is left unchanged.
        consumeLimit(read);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset the stream is uncapped again until the next mark.
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        if (byteCount == -1) {
            // An exhausted limit makes skip report 0 bytes instead of -1.
            return 0;
        }
        long skipped = super.skip(byteCount);
        consumeLimit(skipped);
        return skipped;
    }

    @Override
    public int available() throws IOException {
        // Caps the count at the bytes left before the limit.
        return markLimit == Integer.MIN_VALUE ? super.available() : Math.min(markLimit, super.available());
    }

    private long clampToLimit(long limit) {
        if (markLimit == 0) {
            return -1;
        }
        if (markLimit != Integer.MIN_VALUE && limit > markLimit) {
            return markLimit;
        }
        return limit;
    }

    private void consumeLimit(long consumed) {
        if (markLimit != Integer.MIN_VALUE && consumed != -1) {
            markLimit -= consumed;
        }
    }
}
