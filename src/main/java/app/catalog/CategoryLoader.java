package app.catalog;

import java.util.List;

import app.core.Resource;

/** The catalogue's categories as last loaded (Loading until the first load). */
public final class CategoryLoader {
    public Resource<List> categories = new Resource.Loading<>();
}
