package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an animated GIF89a: the first frame gives the screen size and the global colour table,
 * later frames carry a local one.
 */
public class GifEncoder {

    private OutputStream out;
    private int repeat = -1;
    private int delay;
    private boolean firstFrame = true;

    public void start(OutputStream os) throws IOException {
        out = os;
        out.write("GIF89a".getBytes("US-ASCII"));
    }

    /**
     * 0 loops without end; a negative count writes no loop extension.
     */
    public void setRepeat(int count) {
        repeat = count;
    }

    public void setDelay(int ms) {
        delay = ms / 10;
    }

    public void addFrame(Bitmap bitmap) throws IOException {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] bgr = new byte[argb.length * 3];
        for (int i = 0; i < argb.length; i++) {
            bgr[i * 3] = (byte) argb[i];
            bgr[i * 3 + 1] = (byte) (argb[i] >> 8);
            bgr[i * 3 + 2] = (byte) (argb[i] >> 16);
        }
        NeuQuantizer nq = new NeuQuantizer(bgr, bgr.length, 10);
        byte[] palette = nq.quantize();
        byte[] indexed = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            indexed[i] = (byte) nq.findClosest(bgr[i * 3] & 0xff, bgr[i * 3 + 1] & 0xff, bgr[i * 3 + 2] & 0xff);
        }
        // The quantizer's palette is BGR; GIF wants RGB.
        for (int i = 0; i < palette.length; i += 3) {
            byte b = palette[i];
            palette[i] = palette[i + 2];
            palette[i + 2] = b;
        }
        if (firstFrame) {
            // Logical screen descriptor: global table of 256 colours, 8 bits each.
            writeShort(w);
            writeShort(h);
            out.write(0xF7);
            out.write(0);
            out.write(0);
            out.write(palette);
            if (repeat >= 0) {
                out.write(new byte[]{0x21, (byte) 0xFF, 11});
                out.write("NETSCAPE2.0".getBytes("US-ASCII"));
                out.write(new byte[]{3, 1});
                writeShort(repeat);
                out.write(0);
            }
        }
        // Graphic control extension with the delay in hundredths of a second.
        out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
        writeShort(delay);
        out.write(new byte[]{0, 0});
        // Image descriptor; later frames have a local colour table.
        out.write(0x2C);
        writeShort(0);
        writeShort(0);
        writeShort(w);
        writeShort(h);
        out.write(firstFrame ? 0 : 0x87);
        if (!firstFrame) {
            out.write(palette);
        }
        new LzwEncoder(w, h, indexed, 8).encode(out);
        firstFrame = false;
    }

    public void finish() throws IOException {
        out.write(0x3B);
        out.flush();
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
