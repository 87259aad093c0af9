/*
 * Launches the Matisse media picker for the given mime types, and the selection comes back to the
 * activity under requestCode. It allows numbered multi-select of up to maxSelectable items and
 * camera capture saved through the named file provider authority. It also locks the picker to
 * portrait, scales thumbnails by 0.85 and renders images through GlideImageLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.medy.funny.plus.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public class ImagePicker
{
    public static void openPicker(Activity activity, Set<MimeType> mimeTypes, int requestCode, int maxSelectable) {
        Matisse.from(activity)
                .choose(mimeTypes, false)
                .theme(R.style.Matisse)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample_so.fileprovider"))
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageLoader())
                .originalEnable(false)
                .forResult(requestCode);
    }
}
