package com.evsanor.pressreader.android.publications.model;

import java.util.Objects;

/**
 * One entry of a featured list (a hot spot's or the recommended one). The JSON "type" field picks
 * the kind ("Publication" or "Document", see app.api.MoshiSetup) and "data" holds its payload;
 * FeaturedContentEmpty is the placeholder shown while the list loads.
 */
public abstract class FeaturedContent {

    public static class FeaturedContentPublication extends FeaturedContent {
        public Data data;

        public Data getData() {
            return data;
        }

        @Override
        public boolean equals(Object o) {
            return this == o
                    || o instanceof FeaturedContentPublication && Objects.equals(data, ((FeaturedContentPublication) o).data);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(data);
        }

        /** The featured publication. */
        public static class Data {
            public String cid;

            /** May be null. */
            public String getCid() {
                return cid;
            }

            @Override
            public boolean equals(Object o) {
                return this == o || o instanceof Data && Objects.equals(cid, ((Data) o).cid);
            }

            @Override
            public int hashCode() {
                return Objects.hashCode(cid);
            }
        }
    }

    public static class FeaturedContentDocument extends FeaturedContent {
        public Document data;

        public Document getData() {
            return data;
        }

        @Override
        public boolean equals(Object o) {
            return this == o
                    || o instanceof FeaturedContentDocument && Objects.equals(data, ((FeaturedContentDocument) o).data);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(data);
        }
    }

    public static class FeaturedContentEmpty extends FeaturedContent {
    }
}
