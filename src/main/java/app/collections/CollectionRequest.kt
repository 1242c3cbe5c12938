/*
 * Wraps the base collection request, passing every argument through unchanged, and changes only
 * cacheability.
 */
package app.collections

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

class CollectionRequest(
    service: Service,
    id: String,
    collection: Collection,
    useCache: Boolean = false,
    refresh: Boolean = false
) : BaseCollectionRequest(service, id, collection, useCache, refresh) {

    /**
     * Returns false whatever useCache or refresh were given.
     */
    override fun isCacheable(): Boolean = false

}
