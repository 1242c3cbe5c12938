package app.collections

import app.session.ServiceProvider

/** Hands out the home screen's collection repository, for the service the app shows now. */
class AppContainer {
    fun create(): CollectionRepository = CollectionRepositoryImpl(ServiceProvider.getCurrentService())

    companion object {
        @JvmStatic
        val instance = AppContainer()
    }
}
