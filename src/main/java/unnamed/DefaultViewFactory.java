package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvivan.plusme.app.AppAdView;

/**
 * Each call builds a new AppAdView from the given request, config, listener and context.
 */
final class DefaultViewFactory implements AdViewRetriever.ViewProvider {

    @Override
    @NonNull
    public AdView create(@NonNull AdRequest adRequest, @NonNull AdConfig adConfig, @NonNull AdListener adListener,
                         @NonNull Context context) {
        return new AppAdView(adRequest, adConfig, adListener, context);
    }
}
