package com.evsanor.pressreader.android.publications.model;

import java.util.List;

/**
 * Body of catalog/v1/featured: the recommended publications of a service.
 */
public class FeaturedContentRecommendedResponse {
    public List<FeaturedContent.FeaturedContentPublication> items;

    public List<FeaturedContent.FeaturedContentPublication> getItems() {
        return items;
    }
}
