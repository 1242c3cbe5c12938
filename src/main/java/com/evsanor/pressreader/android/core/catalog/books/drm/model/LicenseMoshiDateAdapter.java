/*
 * Gives the shared Moshi date adapter the book-license date pattern, and hands it formatters set
 * to UTC.
 */
package com.evsanor.pressreader.android.core.catalog.books.drm.model;

import com.evsanor.pressreader.android.core.utils.MoshiDateAdapter;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** The dates of book licenses: UTC with milliseconds, such as 2024-05-01T08:30:00.000Z. */
public class LicenseMoshiDateAdapter extends MoshiDateAdapter {
    public LicenseMoshiDateAdapter() {
        super("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    @Override
    protected SimpleDateFormat format() {
        SimpleDateFormat format = super.format();
        // The pattern treats Z as plain text, so without this the device's time zone would shift
        // every parsed or written time.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
