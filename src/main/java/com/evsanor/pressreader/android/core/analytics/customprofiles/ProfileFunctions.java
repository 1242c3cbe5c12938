package com.evsanor.pressreader.android.core.analytics.customprofiles;

import app.core.Holder;
import io.reactivex.functions.Function;

/** Functions over a title's catalogue entry. */
public final class ProfileFunctions {
    /** The entry in a holder, so that a missing entry can travel as an empty holder. */
    public static final Function<Object, Holder<Object>> MAPPER = Holder::new;

    private ProfileFunctions() {
    }
}
