// Robolectric shadow standing in for the native decoder of android-gif-drawable
// (pl.droidsonroids.gif.GifInfoHandle), which cannot load on the JVM. Registered in
// src/test/resources/robolectric.properties.
package stubs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Decodes a GIF file with BitmapFactory, which gives its first frame, and shows that frame as a
 * still image: one frame, no further frame to render. The handle's native pointer is a key
 * into the decoded frames.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final Map<Long, Bitmap> FRAMES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);

    /**
     * Skips loading the native library.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        // From bytes: decoding a file in native graphics mode needs java.io opened to reflection.
        byte[] bytes = Files.readAllBytes(Paths.get(path));
        return keep(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), path);
    }

    /**
     * Resources and assets. Like the real decoder it refuses what is not a GIF, so a GifImageView
     * falls back to a plain drawable.
     */
    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal)
            throws IOException {
        InputStream in = Channels.newInputStream(new FileInputStream(fd).getChannel().position(offset));
        byte[] head = new byte[3];
        if (in.read(head) != 3 || !"GIF".equals(new String(head, StandardCharsets.US_ASCII))) {
            throw new IOException("Not a GIF");
        }
        return keep(BitmapFactory.decodeStream(new SequenceInputStream(new ByteArrayInputStream(head), in)), "GIF");
    }

    private static long keep(Bitmap frame, String source) throws IOException {
        if (frame == null) {
            throw new IOException("Cannot decode " + source);
        }
        long pointer = NEXT_POINTER.getAndIncrement();
        FRAMES.put(pointer, frame);
        return pointer;
    }

    @Implementation
    protected static int getWidth(long pointer) {
        Bitmap frame = FRAMES.get(pointer);
        return frame == null ? 0 : frame.getWidth();
    }

    @Implementation
    protected static int getHeight(long pointer) {
        Bitmap frame = FRAMES.get(pointer);
        return frame == null ? 0 : frame.getHeight();
    }

    @Implementation
    protected static int getNumberOfFrames(long pointer) {
        return FRAMES.containsKey(pointer) ? 1 : 0;
    }

    @Implementation
    protected static boolean isOpaque(long pointer) {
        return false;
    }

    /**
     * Copies the frame into the drawable's buffer. -1: no next frame, the animation stops.
     */
    @Implementation
    protected static long renderFrame(long pointer, Bitmap buffer) {
        Bitmap frame = FRAMES.get(pointer);
        if (frame != null) {
            int width = Math.min(frame.getWidth(), buffer.getWidth());
            int height = Math.min(frame.getHeight(), buffer.getHeight());
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            buffer.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return -1;
    }

    @Implementation
    protected static void saveRemainder(long pointer) {
    }

    @Implementation
    protected static long restoreRemainder(long pointer) {
        return -1;
    }

    @Implementation
    protected static int getNativeErrorCode(long pointer) {
        return 0;
    }

    @Implementation
    protected static void free(long pointer) {
        FRAMES.remove(pointer);
    }
}
