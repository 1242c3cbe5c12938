package catalog

/** What the catalogue screen shows: loading, the loaded catalogue, or a failure. */
sealed class CatalogState {
    object Loading : CatalogState()
    object Loaded : CatalogState()
    class Failed(@JvmField val error: Throwable) : CatalogState()
}
