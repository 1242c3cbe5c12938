package com.evsanor.pressreader.android.core.catalog;

import android.sax.RootElement;
import android.util.Xml;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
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

    /** The title elements of the reply: {@code <title id=".." name=".." night-edition-id=".."/>}. */
    static List<Publication> parse(String xml) throws Exception {
        List<Publication> publications = new ArrayList<>();
        RootElement root = new RootElement("response");
        root.getChild("title").setStartElementListener(attributes -> {
            Publication publication = new Publication();
            publication.id = value(attributes.getValue("id"));
            publication.name = value(attributes.getValue("name"));
            publication.nightEditionId = value(attributes.getValue("night-edition-id"));
            publications.add(publication);
        });
        Xml.parse(xml, root.getContentHandler());
        return publications;
    }

    private static String value(String attribute) {
        return attribute == null ? "" : attribute;
    }
}
