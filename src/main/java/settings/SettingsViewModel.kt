package settings

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.debug.AppSettings
import app.debug.DebugModeController
import app.debug.HotzoneState
import app.di.AppComponent3
import com.evsanor.laopinion.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import model.ListItem
import storage.StorageItem

/**
 * The settings screen's state and actions: settings are the stored choices, hotspot the hotspot
 * state and services the debug server choice.
 */
class SettingsViewModel(
    val settings: AppSettings,
    private val tracker: AnalyticsTracker,
    val hotspot: HotzoneState,
    val services: DebugModeController
) : ViewModel() {

    private val storagePathEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val messageEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private var versionClicks = 0

    val storagePathChanged: SharedFlow<Unit> = storagePathEvents
    val messages: SharedFlow<String> = messageEvents

    val isSmartEdition: Boolean
        get() = settings.getSmartEditionName().isNotEmpty()

    /** The start tabs' titles, in the order AppSettings.setStartActivity indexes them. */
    val startScreens: List<Int>
        get() = if (settings.isMyLibraryFirst())
            listOf(R.string.start_my_library, R.string.start_newsfeed, R.string.start_catalog, R.string.start_favorites)
        else
            listOf(R.string.start_my_library, R.string.start_catalog, R.string.start_favorites)

    val isTipsEnabled: Boolean
        get() = settings.isTutorialEnabled()

    val isCleanupEnabled: Boolean
        get() = settings.isDownloadsEnabled()

    /** The numbers of back issues the user can choose to keep. */
    val cleanupValues = listOf(1, 3, 5, 10)

    val isStoragePathEnabled: Boolean
        get() = settings.isDownloadsEnabled()

    val isDataAccessEnabled: Boolean
        get() = settings.isDataAccess()

    val isDeliveryEnabled: Boolean
        get() = !AppComponent3.getInstance().getConfig().accountSettings.autodeliveryHidden

    val isInternalStorageHidden: Boolean
        get() = !settings.isDownloadsEnabled()

    fun trackScreen(name: String) = tracker.trackSettingsSection(name)

    /** The chosen start tab's title; the first tab when none was chosen. */
    fun getStartScreenTitle(): Int = startScreens.getOrElse(settings.getStartIndex()) { startScreens[0] }

    fun setStartScreen(position: Int) = settings.setStartActivity(position)

    fun setSleep(position: Int) = settings.setPostponeSleep(position)

    /** Debug mode registers the device again, so the switch runs off the main thread. */
    fun setDebugMode(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { services.setDebugMode(enabled) }
    }

    /** The hot-zone switch tells the server and asks for the status again, so it runs off the main thread. */
    fun onHotspotMagicClick(checked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { hotspot.requestStatus(checked) }
    }

    /**
     * The seventh tap on the version makes the debug section available; onDebugChanged then shows
     * it.
     */
    fun onVersionClick(onDebugChanged: () -> Unit) {
        versionClicks++
        if (versionClicks == DEBUG_CLICKS && !settings.isDebugAvailable()) {
            AppComponent3.getInstance().getSettings().setDebugAvailable(true)
            onDebugChanged()
        }
    }

    /** A chosen storage row: the folder becomes the download folder unless the row can't be chosen. */
    fun changeStorage(item: ListItem) {
        val storage = item.data as StorageItem
        if (!item.enabled) {
            messageEvents.tryEmit(AppComponent3.getInstance().context.getString(R.string.storage_unavailable))
            return
        }
        settings.setSelectedDir(if (storage.isDefault) null else storage.dir)
        storagePathEvents.tryEmit(Unit)
    }

    /** The issues kept in the library (a live view of it); their files live in the storage folder. */
    @JvmField
    val downloads: List<app.issue.LibraryItem> = object : AbstractList<app.issue.LibraryItem>() {
        override val size: Int
            get() = AppComponent3.getInstance().getLibraryManager().getItems().size

        override fun get(index: Int): app.issue.LibraryItem =
            AppComponent3.getInstance().getLibraryManager().getItems()[index]
    }

    /** Makes the folder (null: the app's own default) the download folder. */
    fun setStoragePath(dir: java.io.File?) {
        settings.setSelectedDir(dir)
        storagePathEvents.tryEmit(Unit)
    }

    /** The folder the user picked becomes the download folder (setStoragePath under the dialogs' name). */
    fun selectStorage(dir: java.io.File?) = setStoragePath(dir)

    private companion object {
        const val DEBUG_CLICKS = 7
    }
}
