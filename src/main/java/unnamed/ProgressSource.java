/*
 * Counts bytes as they pass through the delegate and posts a ProgressNotifier whenever the running
 * total changes.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource
{
    long bytesRead;
    long lastNotified;

    final ProgressResponseBody owner;

    ProgressSource(ProgressResponseBody owner, Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        long bytesReadLong = super.read(sink, byteCount);
        // At end of stream read returns -1, which adds nothing. The unchanged total then fails the
        // lastNotified check, so no duplicate notification is posted.
        bytesRead += bytesReadLong == -1 ? 0 : bytesReadLong;
        if (owner.listener != null && lastNotified != bytesRead) {
            lastNotified = bytesRead;

            ProgressResponseBody.MAIN_HANDLER.post(new ProgressNotifier(this));
        }
        return bytesReadLong;
    }

}
