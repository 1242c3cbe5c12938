package tabs;

import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/** A page to open in a custom tab: its address and the tab's look. */
public final class TabRequest {
    public final CustomTabsIntent.Builder builder;
    public final Uri uri;

    public TabRequest(CustomTabsIntent.Builder builder, Uri uri) {
        this.builder = builder;
        this.uri = uri;
    }
}
