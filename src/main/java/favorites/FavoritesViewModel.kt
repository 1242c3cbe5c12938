package favorites

import app.core.Resource

/** State of the favourites list. */
interface FavoritesViewModel {
    var items: Resource<List<*>>
}
