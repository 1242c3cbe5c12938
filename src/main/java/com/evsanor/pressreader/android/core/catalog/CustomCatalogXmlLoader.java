package com.evsanor.pressreader.android.core.catalog;

import com.evsanor.pressreader.android.core.Service;

import java.util.List;

/**
 * The service's custom titles view (XML command get-titles-view): the titles with their ids,
 * names and night-edition ids, posted on the bus as a LoadedEvent once read.
 */
public final class CustomCatalogXmlLoader {
    public final Service service;

    public CustomCatalogXmlLoader(Service service) {
        this.service = service;
    }

    /** One title of the view; stored as JSON, so it keeps a no-argument constructor. */
    public static final class Publication {
        public String id = "";
        public String name = "";
        public String nightEditionId = "";
    }

    public static class Result {
        public final List<Publication> publications;

        public Result(List<Publication> publications) {
            this.publications = publications;
        }
    }

    public static final class LoadedEvent extends Result {
        public LoadedEvent(List<Publication> publications) {
            super(publications);
        }
    }

    /** A service catalogue finished loading its items. */
    public static final class ItemsLoadedEvent {
        public ItemsLoadedEvent(CatalogController catalog, List items) {
        }
    }
}
