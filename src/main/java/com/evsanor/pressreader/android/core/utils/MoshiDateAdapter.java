/*
 * Moshi adapter that converts between Date objects and strings in one SimpleDateFormat pattern.
 * The default pattern has no zone, so both directions use the device's default time zone.
 * Subclasses supply another pattern through the protected constructor.
 */
package com.evsanor.pressreader.android.core.utils;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Reads and writes the dates of the server's JSON, such as 2024-05-01T08:30:00. */
public class MoshiDateAdapter extends JsonAdapter<Date> {
    private final String pattern;

    public MoshiDateAdapter() {
        this("yyyy-MM-dd'T'HH:mm:ss");
    }

    protected MoshiDateAdapter(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    protected SimpleDateFormat format() {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    @Override
    public Date fromJson(JsonReader reader) throws IOException {
        String text = reader.nextString();
        try {
            return format().parse(text);
        } catch (ParseException e) {
            // The ParseException becomes a JsonDataException that carries the JSON path, so Moshi
            // reports where in the reply the bad value sits.
            throw new JsonDataException("Not a date: " + text + " at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, Date value) throws IOException {
        writer.value(format().format(value));
    }
}
