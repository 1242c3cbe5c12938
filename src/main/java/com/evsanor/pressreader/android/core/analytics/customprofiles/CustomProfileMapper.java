package com.evsanor.pressreader.android.core.analytics.customprofiles;

import java.util.List;

import io.reactivex.functions.Function;

/** Spreads a list into its items (for flattening a single list into a stream). */
public final class CustomProfileMapper implements Function<Object, Iterable<Object>> {
    public static final CustomProfileMapper instance = new CustomProfileMapper();

    @Override
    @SuppressWarnings("unchecked")
    public Iterable<Object> apply(Object list) {
        return (List<Object>) list;
    }
}
