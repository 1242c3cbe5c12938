package navigation;

import android.os.Bundle;

import com.evsanor.pressreader.android.core.RouterFragment;

/** The page controller as the account screens use it (app.actions.ArticleActions implements it). */
public interface ArticleActions {

    /** Opens the publication store on the router; args may ask for the local store (toLocalStore). */
    void openStore(RouterFragment router, Bundle args, int requestCode);
}
