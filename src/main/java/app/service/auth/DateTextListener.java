package app.service.auth;

import android.sax.EndTextElementListener;

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.core.Holder;
import logging.Logger2;

/**
 * Reads the text of a date element of the issue-dates replies ("yyyy-MM-dd") into the IssueDateInfo
 * the start listener put in the holder; kind 7 is the one built.
 */
public final class DateTextListener implements EndTextElementListener {
    public final Holder target;

    public DateTextListener(Holder target, int kind) {
        this.target = target;
    }

    @Override
    public void end(String text) {
        IssueDateInfo info = (IssueDateInfo) target.value;
        if (info == null) {
            return;
        }
        try {
            info.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            Logger2.error(e);
        }
    }
}
