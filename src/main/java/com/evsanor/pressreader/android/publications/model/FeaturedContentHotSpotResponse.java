package com.evsanor.pressreader.android.publications.model;

/**
 * Body of the hot spot's featured-content response, parsed by FeaturedCache's Moshi adapter. No
 * caller in the build reads its fields yet.
 */
public class FeaturedContentHotSpotResponse {
}
