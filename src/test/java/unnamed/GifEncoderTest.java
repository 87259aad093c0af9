/*
 * Builds three solid-colour PNGs of different sizes and runs GifEncodeTask through an RxJava
 * Observable. It then walks the resulting GIF89a bytes block by block, checking each frame's size
 * and delay and the looping extension. Finally Android decodes the first frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.dalvivan.ui.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GifEncoderTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    /**
     * Writes a solid-colour PNG into the cache dir and returns its path for GifEncodeTask.
     */
    private static String image(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * GIF stores 16-bit numbers little-endian: the bytes 0x1E, 0x00 give 30.
     */
    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }

    /** Skips data sub-blocks from i; returns the index after the terminator. */
    private static int skipBlocks(byte[] b, int i) {
        // Each sub-block begins with its length byte; a zero length ends the chain.
        while (b[i] != 0) {
            i += (b[i] & 0xff) + 1;
        }
        return i + 1;
    }

    @Test
    public void encodesEveryFrameAtTheFirstFramesSizeAndTheResultDecodes() throws Exception {
        List<String> paths = Arrays.asList(image("a.png", 30, 20, Color.RED),
                image("b.png", 12, 12, Color.BLUE), image("c.png", 40, 40, Color.GREEN));
        // The output lands at gif_production/test.gif under the root dir, and each frame's delay
        // must read 20 (hundredths of a second in GIF) from the 200 passed here.
        File gif = Observable.create(new GifEncodeTask(paths, "test", 200)).blockingFirst();
        assertEquals(new File(ActivityStyler.getRootDir(), "gif_production/test.gif"), gif);

        byte[] b = Files.readAllBytes(gif.toPath());
        assertEquals("GIF89a", new String(b, 0, 6, "US-ASCII"));
        // The canvas is 30 by 20, the first image's size, so the 12x12 and 40x40 frames must be
        // brought to it.
        assertEquals(30, u16(b, 6));
        assertEquals(20, u16(b, 8));
        // The header and logical screen descriptor take 13 bytes. If bit 0x80 of byte 10 is set, a
        // global colour table of 3 * 2^(n+1) bytes follows, where n is the low three bits; n = 7
        // gives 768 bytes.
        int i = 13 + ((b[10] & 0x80) != 0 ? 3 << ((b[10] & 7) + 1) : 0);
        List<Integer> delays = new ArrayList<>();
        int frames = 0;
        boolean loops = false;
        while (b[i] != 0x3B) {
            if (b[i] == 0x21) {
                int label = b[i + 1] & 0xff;
                if (label == 0xF9) {
                    // In a graphic control extension, i+2 holds block size 4, i+3 the flags and
                    // i+4 the delay.
                    delays.add(u16(b, i + 4));
                } else if (label == 0xFF && new String(b, i + 3, 11, "US-ASCII").equals("NETSCAPE2.0")) {
                    // After the 11-byte identifier, a 3-byte sub-block holds 1 and then the loop
                    // count; 0 means loop forever.
                    loops = u16(b, i + 16) == 0;
                }
                // Starting at the block size byte treats the fixed part as the first sub-block, so
                // one skip passes the whole extension.
                i = skipBlocks(b, i + 2);
            } else {
                assertEquals(0x2C, b[i] & 0xff);
                assertEquals(30, u16(b, i + 5));
                assertEquals(20, u16(b, i + 7));
                int flags = b[i + 9] & 0xff;
                // The image descriptor is 10 bytes, with width at i+5, height at i+7 and flags at
                // i+9. A local colour table may follow, sized in the same way as the global one.
                i += 10 + ((flags & 0x80) != 0 ? 3 << ((flags & 7) + 1) : 0);
                // One byte, the LZW minimum code size, comes before the image data sub-blocks.
                i = skipBlocks(b, i + 1);
                frames++;
            }
        }
        // The trailer 0x3B must be the last byte.
        assertEquals(i + 1, b.length);
        assertEquals(3, frames);
        assertEquals(Arrays.asList(20, 20, 20), delays);
        assertTrue(loops);

        Bitmap first = BitmapFactory.decodeFile(gif.getPath());
        assertEquals(30, first.getWidth());
        assertEquals(20, first.getHeight());
        int pixel = first.getPixel(15, 10);
        // The centre pixel of the first frame must stay red, with room for colour quantization.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
    }
}
