package catalog;

import java.util.HashMap;

/**
 * The named arguments of a search request (SearchApi.search), by argument name.
 */
public final class SearchParams extends HashMap<String, String> {
}
