package app.catalog;

import java.util.List;

import app.core.Resource;

/** A publication's issues as last loaded (Loading until the first load). */
public final class IssuesLoader {
    public Resource<List<Publication>> issues = new Resource.Loading<>();
}
