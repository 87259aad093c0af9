/*
 * Builds a GIF from image files on the subscribing thread and emits the written file once. Each
 * path is compressed into a bitmap, and the first frame fixes the size that all later frames are
 * resized to. Frames go to a GifEncoder writing into memory, and the bytes are then written to
 * gif_production/<fileName>.gif under the app root directory. If the subscriber has been disposed
 * by then, the file is deleted instead of emitted.
 */
package unnamed;

import android.graphics.Bitmap;

import com.cydenia.framework.utils.BitmapUtil;
import com.cydenia.framework.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class GifEncodeTask implements ObservableOnSubscribe<File> {

    private List<String> paths;
    private int frameDelay;
    private String fileName;

    public GifEncodeTask(List<String> paths, String fileName, int frameDelay) {
        this.paths = paths;
        this.frameDelay = frameDelay;
        this.fileName = fileName;
    }

    @Override
    public void subscribe(ObservableEmitter<File> e) throws Exception {
        ByteArrayOutputStream iBytes = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(iBytes);
        encoder.setRepeat(0);
        encoder.setDelay(frameDelay);
        int width = 320;
        int height = 720;
        for (int i = 0; i < paths.size(); i++) {
            String originPath = paths.get(i);
            File originFile = new File(originPath);
            String path = originFile.getPath();
            byte[] compressedBytes = BitmapUtil.compress(path, 350);
            Bitmap bitmap = BitmapUtil.bytes2Bitmap(compressedBytes);
            // For example, a first frame of 480x800 makes every later frame 480x800. A first frame
            // that fails to decode ends the loop with an error.
            if (i == 0 && bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            } else if (bitmap != null) {
                bitmap = BitmapUtil.resizedBitmap(bitmap, width, height);
            }
            if (bitmap == null || bitmap.isRecycled()) {
                // After onError the emitter is disposed, so the partial GIF is still written below
                // but is then deleted rather than emitted.
                e.onError(new Throwable("Bitmap is not valid."));
                break;
            }
            encoder.addFrame(bitmap);
        }
        encoder.finish();
        File outputDir = new File(ActivityStyler.getRootDir().getPath(), "gif_production");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // An existing file with the same name is overwritten.
            File file = new File(outputDir, fileName + ".gif");
            out = new FileOutputStream(file);
            iBytes.writeTo(out);
            iBytes.flush();
            out.flush();
            iBytes.close();
            out.close();
            if (!e.isDisposed()) {
                e.onNext(file);
            } else {
                FileUtil.deleteFile(file.getPath());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            e.onError(exception);
        } finally {
            try {
                iBytes.close();
                if (out != null) out.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


}
