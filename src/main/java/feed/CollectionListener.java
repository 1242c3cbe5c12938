/*
 * A CollectionLoader listener that ignores successful loads and, on any failure, shows a short
 * connection-error toast in the context it was built with.
 */
package feed;

import android.content.Context;
import android.widget.Toast;

import com.evsanor.laopinion.android.R;

import java.util.List;

import app.links.Article;

/** Tells the user when a collection's articles could not be loaded. */
public final class CollectionListener implements CollectionLoader.Listener {
    public final Context context;

    public CollectionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onArticlesLoaded(List<Article> articles) {
    }

    @Override
    public void onLoadFailed(Throwable error) {
        // The error is neither shown nor logged, so every failure gives the same message.
        Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();
    }
}
