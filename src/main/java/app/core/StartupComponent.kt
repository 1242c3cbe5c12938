package app.core

import android.content.Context

/**
 * Started once with the application context when the app starts (AppStartup); the graph's
 * provider hands out instances (ObjectProvider). What else it held is not in the sources: it keeps
 * the context it is started with.
 */
class StartupComponent {
    companion object {
        lateinit var context: Context

        fun init(context: Context) {
            this.context = context.applicationContext
        }
    }
}
