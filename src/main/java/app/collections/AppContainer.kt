package app.collections

import androidx.fragment.app.l_2

/** Hands out the home screen's collection repository, for the service the app shows now. */
class AppContainer {
    fun create(): CollectionRepository = CollectionRepositoryImpl(l_2.d())

    companion object {
        @JvmStatic
        val instance = AppContainer()
    }
}
