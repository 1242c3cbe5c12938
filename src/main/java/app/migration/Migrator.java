package app.migration;

import io.reactivex.Completable;

/** Moves one kind of data from a source to a destination. */
public interface Migrator {
    Completable migrate(String from, Object destination);
}
