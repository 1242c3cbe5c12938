package deeplinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core.Holder;
import io.reactivex.Single;

/**
 * The app's deep links: a link that one of the app's screens opens resolves to the intent that
 * opens it; any other link resolves to an empty holder.
 */
public final class AppState {
    private final Context context;

    public AppState(Context context) {
        this.context = context.getApplicationContext();
    }

    public Single<Holder<Intent>> resolve(Uri uri) {
        return Single.fromCallable(() -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
            boolean opens = context.getPackageManager().resolveActivity(intent, 0) != null;
            return new Holder<>(opens ? intent : null);
        });
    }
}
