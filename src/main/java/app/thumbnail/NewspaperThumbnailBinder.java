package app.thumbnail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;

/** Shared step: opens a link intent; without an app for it nothing happens. */
public final class NewspaperThumbnailBinder {
    private NewspaperThumbnailBinder() {
    }

    public static void openLink(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error(e);
        }
    }
}
