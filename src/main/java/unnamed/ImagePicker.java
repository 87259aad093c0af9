package unnamed;

import android.app.Activity;

import com.medy.funny.plus.R;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public class ImagePicker
{
    public static void openPicker(Activity activity, Set<MimeType> mimeTypes, int requestCode, int maxSelectable) {
        Matisse.a(activity)
                .a(mimeTypes, false)
                .a(R.style.Matisse)
                .a(true)
                .b(true)
                .a(new CaptureStrategy(true, "com.zhihu.matisse.sample_so.fileprovider"))
                .b(maxSelectable)
                .c(1)
                .a(0.85f)
                .a(new GlideImageLoader())
                .c(false)
                .d(requestCode);
    }
}
