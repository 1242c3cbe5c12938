package app.di

/** Static access to the app-wide object graph, under the name some screens use. */
class Injector {
    object Holder {
        val component: AppComponent3
            get() = AppComponent3.getInstance()
    }

    companion object {
        fun component(): AppComponent3 = AppComponent3.getInstance()
    }
}
