package com.evsanor.pressreader.android.publications.model;

import java.util.Objects;

/**
 * Which publications a hub section takes: all of them (supplements and regional editions
 * included), only main publications, or the given cids.
 */
public abstract class CidFilter {
    private CidFilter() {
    }

    /** This filter when it names cids, else null. */
    public final Cid asCid() {
        return this instanceof Cid ? (Cid) this : null;
    }

    public static final class All extends CidFilter {
        public static final All INSTANCE = new All();

        private All() {
        }
    }

    public static final class Main extends CidFilter {
        public static final Main INSTANCE = new Main();

        private Main() {
        }
    }

    public static final class Cid extends CidFilter {
        private final String cid;

        public Cid(String cid) {
            this.cid = cid;
        }

        /** One cid, or several separated by commas ("a,b"). */
        public String getCid() {
            return cid;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof Cid && Objects.equals(cid, ((Cid) o).cid);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(cid);
        }
    }
}
