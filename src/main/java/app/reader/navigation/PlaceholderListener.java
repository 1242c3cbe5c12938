/*
 * An empty RadioData that SingleArticleNavigator publishes as its sections value.
 */
package app.reader.navigation;

import radio.RadioData;

public final class PlaceholderListener implements RadioData {}
