package app.core;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

/**
 * Base of the four states below; every state carries a stale flag, and Loading is never stale.
 */
public abstract class Resource<T> {
    public final boolean stale;
    /** Whether the value is still being fetched: Loading, or Cached (shown while a fresh copy loads). */
    public final boolean loading;

    public Resource(boolean stale) {
        this.stale = stale;
        this.loading = this instanceof Loading || this instanceof Cached;
    }

    // Default-argument bridge: the result always keeps the resource's own stale flag.
    public static Success successDefaults(Resource resource, Object data, boolean stale, int mask, Object marker) {
        boolean currentStale = resource.stale;
        Objects.requireNonNull(resource);
        return new Success<>(data, currentStale);
    }

    // Default-argument bridge: bit 1 of mask takes the current data, bit 2 the current stale flag.
    public static Cached cachedDefaults(Resource resource, Object data, boolean stale, int mask, Object marker) {
        Object value = (mask & 1) != 0 ? resource.getData() : data;
        boolean isStale = (mask & 2) != 0 ? resource.stale : stale;
        Objects.requireNonNull(resource);
        return new Cached<>(value, isStale);
    }

    /**
     * Keeps the current state and stale flag and swaps in the new data; Loading drops it.
     */
    public final <R> Resource<R> map(R data) {
        Resource result;
        if (this instanceof Loading) {
            result = new Loading<>();
        } else if (this instanceof Success) {
            // A Success with null data becomes a Failure. Mask 12 has bit 4 set, so the failure
            // holds no data and is not stale.
            result = data != null ? new Success<R>(data, stale) : new Failure<R>("Data is null", true, null, 12);
        } else if (this instanceof Cached) {
            result = new Cached<R>(data, stale);
        } else {
            // Any subclass other than the four here throws.
            if (!(this instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            Failure failure = (Failure) this;
            result = new Failure<R>(failure.message, failure.recoverable, data, stale);
        }
        return result;
    }

    /** getData under the name the hub's Kotlin screens call (5 callers). */
    public final T data() {
        return getData();
    }

    /**
     * Loading and any other state give null.
     */
    public final T getData() {
        return this instanceof Success ? (T) ((Success) this).data
                : this instanceof Cached ? (T) ((Cached) this).data : this instanceof Failure ? (T) ((Failure) this).data : null;
    }

    /** The same data and stale flag as an in-progress (Cached) state. */
    public final Cached<T> toCached() {
        return new Cached<>(getData(), stale);
    }

    // Default-argument bridge: always uses the resource's current data and stale flag.
    public static Failure createErrorDefaults(Resource resource, String message, boolean recoverable, Object data,
            boolean stale, int mask, Object marker) {
        return resource.createError(message, recoverable, resource.getData(), resource.stale);
    }

    /**
     * Builds a new Failure from the given arguments and leaves this resource unchanged.
     */
    public final Failure<T> createError(String message, boolean recoverable, T data, boolean stale) {
        return new Failure<>(message, recoverable, data, stale);
    }

    /** A Loading state in place of this one; Loading keeps no data. */
    public final Resource<T> asLoading() {
        return new Loading<>();
    }

    /** A Failure keeping the previous resource's data and stale flag; retryable marks it recoverable. */
    public static <T> Failure<T> failure(Resource<T> previous, String message, boolean retryable) {
        return new Failure<>(message, retryable, previous.getData(), previous.stale);
    }

    public static final class Loading<T> extends Resource<T> {
        public Loading() {
            super(false);
        }

        /** Default-argument bridge (data, mask): Loading keeps no data, so both are dropped. */
        public Loading(T data, int mask) {
            this();
        }
    }

    public static final class Success<T> extends Resource<T> {
        public final T data;

        public Success(T data, boolean stale) {
            super(stale);
            this.data = data;
        }
    }

    public static final class Cached<T> extends Resource<T> {
        public final T data;

        /**
         * Bit 1 of mask drops data; the result is never stale.
         */
        public Cached(Object data, int mask) {
            this((T) ((mask & 1) != 0 ? null : data), false);
        }

        public Cached(T data) {
            this(data, false);
        }

        public Cached(T data, boolean stale) {
            super(stale);
            this.data = data;
        }

        public Cached() {
            // Mask 3 has bit 1 set, so this gives null data and not stale.
            this(null, 3);
        }
    }

    public static final class Failure<T> extends Resource<T> {
        public String message;
        public final boolean recoverable;
        /** The recoverable flag under the name the search screens read. */
        public final boolean retryable;
        public final T data;

        /**
         * Bit 4 of mask drops data; the result is never stale.
         */
        public Failure(String message, boolean recoverable, Object data, int mask) {
            this(message, recoverable, (T) ((mask & 4) != 0 ? null : data), false);
        }

        public Failure(String message, boolean recoverable) {
            this(message, recoverable, null, false);
        }

        public Failure(String message, boolean recoverable, T data) {
            this(message, recoverable, data, false);
        }

        public Failure(String message, boolean recoverable, T data, boolean stale) {
            super(stale);
            this.message = message;
            this.recoverable = recoverable;
            this.retryable = recoverable;
            this.data = data;
        }
    }

    /** The same state and stale flag holding other data (see map). */
    public final <R> Resource<R> withData(R data) {
        return map(data);
    }

    /** The same state and stale flag holding other data (see map). */
    public final <R> Resource<R> copy(R data) {
        return map(data);
    }

    /** getData under the name some callers use: the data, or null in a state without data. */
    public final T dataOrNull() {
        return getData();
    }

    /** getData under the name the search observers read it by (ObserverDispatcher kinds 5, 6). */
    public final T getPayload() {
        return getData();
    }

    /** The same state and stale flag holding another value (see map). */
    public final <R> Resource<R> withValue(R value) {
        return map(value);
    }

    /**
     * Default-argument bridge of a failure copy: a Failure with the message and retryable flag;
     * bit 4 of mask takes the resource's data instead of data, bit 8 its stale flag instead of stale.
     */
    public static Failure copyWithMessage(Resource resource, String message, boolean retryable, Object data,
            boolean stale, int mask, Object marker) {
        Object value = (mask & 4) != 0 ? resource.getData() : data;
        boolean isStale = (mask & 8) != 0 ? resource.stale : stale;
        return new Failure<>(message, retryable, value, isStale);
    }

    /**
     * Default-argument bridge of a data copy: the same state holding data; bit 2 of mask keeps the
     * resource's stale flag instead of stale. Loading keeps no data.
     */
    public static Resource copyWithData(Resource resource, Object data, boolean stale, int mask, Object marker) {
        boolean isStale = (mask & 2) != 0 ? resource.stale : stale;
        if (resource instanceof Success) {
            return new Success<>(data, isStale);
        }
        if (resource instanceof Cached) {
            return new Cached<>(data, isStale);
        }
        if (resource instanceof Failure) {
            Failure failure = (Failure) resource;
            return new Failure<>(failure.message, failure.recoverable, data, isStale);
        }
        return new Loading<>();
    }
}
