/*
 * Supplies Glide's RequestManagerRetriever with a factory, so every request manager the retriever
 * builds through it is a GlideRequests.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.dalvivan.plusme.app.GlideRequests;

/**
 * Each call builds a new GlideRequests from the given Glide, lifecycle, tree node and context.
 */
final class DefaultViewFactory implements RequestManagerRetriever.RequestManagerFactory {

    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
                         @NonNull Context context) {
        // The four arguments are passed through unchanged, and no instance is cached, so each call
        // gives a fresh object.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
