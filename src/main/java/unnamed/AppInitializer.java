/*
 * Initialises Glide once for the app with a default GlideBuilder and the given context.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public class AppInitializer
{
    public static void init(Context context) {
        Glide.init(context, new GlideBuilder());
    }
}
