/*
 * Pooled InputStream wrapper that passes calls to an inner stream, but read and skip catch
 * IOException, store it and return -1 or 0. Callers get an instance from obtain, read, check
 * getException to tell a failure from a normal end, then call release.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An {@link java.io.InputStream} which passes through reads but swallows exceptions, exposing
 * them on request to allow for partial decoding in the case of an IOException.
 */
public class RecyclableCatchingStream extends InputStream {
    /**
     * A static queue shared by all instances, and every poll and offer on it locks the queue.
     */
    private static final Queue<RecyclableCatchingStream> POOL = ObjectUtil.createQueue(0);
    private InputStream stream;
    private IOException exception;

    @NonNull
    public static RecyclableCatchingStream obtain(@NonNull InputStream other) {
        RecyclableCatchingStream result;
        synchronized (POOL) {
            // Only the poll is locked, because the instance belongs to this caller once it is
            // taken.
            result = POOL.poll();
        }
        if (result == null) {
            result = new RecyclableCatchingStream();
        }
        result.setStream(other);
        return result;
    }

    RecyclableCatchingStream() {
        // Do nothing.
    }

    void setStream(@NonNull InputStream other) {
        stream = other;
    }

    @Override
    public int available() throws IOException {
        // available, close, mark and reset are not wrapped and still throw.
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            // Each failure replaces any earlier one, so only the latest is kept.
            this.exception = e;
        }
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return stream.read(buffer, offset, length);
        } catch (IOException e) {
            this.exception = e;
        }
        return -1;
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
        }
        // A failed skip looks like skipping nothing, and only getException tells the two apart.
        return 0;
    }

    @Override
    public int read() {
        try {
            return stream.read();
        } catch (IOException e) {
            this.exception = e;
        }
        return -1;
    }

    /**
     * Returns the swallowed exception or null if no exception has been swallowed yet.
     */
    @Nullable
    public IOException getException() {
        return exception;
    }

    /**
     * Clears the exception and drops the stream without closing it, so the caller must close it
     * first; any later use of this instance throws until obtain hands it out again.
     */
    public void release() {
        exception = null;
        stream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }
}
