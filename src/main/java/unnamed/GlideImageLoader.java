package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.dalvivan.plusme.app.ImageManager;

public class GlideImageLoader implements ImageEngine
{
    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        ImageManager.a(context)
                .k()
                .b(uri)
                .b(
                        new RequestOptions()
                                .a(resize, resize)
                                .a(placeholder)
                                .e()
                )
                .a(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        ImageManager.a(context)
                .k()
                .b(uri)
                .b(
                        new RequestOptions()
                                .a(resize, resize)
                                .a(placeholder)
                                .e()
                )
                .a(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ImageManager.a(context)
                .b(uri)
                .b(
                        new RequestOptions()
                                .a(resizeX, resizeY)
                                .a(Priority.HIGH)
                                .g()
                )
                .a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ImageManager.a(context)
                .l()
                .b(uri)
                .b(
                        new RequestOptions()
                                .a(resizeX, resizeY)
                                .a(Priority.HIGH)
                                .g()
                )
                .a(imageView);
    }
}
