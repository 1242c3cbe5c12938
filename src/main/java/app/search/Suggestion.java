package app.search;

import java.util.ArrayList;
import java.util.List;

/** The suggestions the server offered for what was typed: the terms, best first. */
public final class Suggestion {
    public final List<String> terms;

    public Suggestion(String query, List<String> terms) {
        this.terms = terms != null ? terms : new ArrayList<>();
    }
}
