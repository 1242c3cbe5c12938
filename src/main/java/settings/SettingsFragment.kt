/*
 * Builds a settings screen whose content depends on a mode read from the fragment arguments:
 * either every section, or one section with its heading removed. onBindingCreated first starts
 * collecting two view-model flows, then calls the setup method for each section it shows. Each
 * setup method reads the current values from viewModel.settings, shows or hides rows by
 * availability checks, and wires each row's click or checkbox listener to a dialog or a setter.
 * Dependencies, including the view-model factory, are injected in onAttach, so they are ready
 * before the binding is created and viewModel is first read.
 */
package settings

import adapter.StorageAdapter
import analytics2.AnalyticsTracker
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.h_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BindingHolder as BaseBindingFragment
import cleanup.DataCleaner
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.settings.databinding.FragmentSettinsAllBinding
import app.di.AppComponent3
import di.SettingsComponent
import androidx.core.app.ShareCompat
import feedback.FeedbackHelper
import app.core.StorageUtils
import util.IoUtils as SizeFormatter
import app.home.HomeFragment
import java.io.File
import javax.inject.Inject
import model.ListItem
import prefs.StoragePreferences
import storage.StorageItem

class SettingsFragment : BaseBindingFragment<FragmentSettinsAllBinding>() {
    /**
     * Supplies the generated inflate function to the base class, which uses it to build the
     * binding before onBindingCreated runs.
     */
    override val bindingInflater: (
        LayoutInflater, ViewGroup, Boolean
    ) -> FragmentSettinsAllBinding
        get() = FragmentSettinsAllBinding::inflate

    override val canShowButtonBack: Boolean
        get() = true

    /**
     * Receives the inflated binding; inside binding.run, names such as sectionGeneral resolve to
     * the binding's included sections while setup calls still resolve to this fragment.
     */
    override fun onBindingCreated(binding: FragmentSettinsAllBinding) {
        binding.run {
            // Observe view model flows
            m8.d_2.u(viewLifecycleOwner).launchWhenStarted {
                // A storage change made anywhere in the view model refreshes the path row, not
                // only one made from this screen's picker.
                viewModel.storagePathChanged.collect {
                    updateStoragePathDescription()
                }
            }
            m8.d_2.u(viewLifecycleOwner).launchWhenStarted {
                // Each emitted message becomes a short toast. The toast uses the fragment's
                // context.
                viewModel.messages.collect { message ->
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }

            // Only the sections named by the mode are set up here. Each single-section branch
            // hides that section's title, because the screen then shows just that one group.
            when (settingsMode) {
                // The full screen sets up all six sections in a fixed order and tracks itself with
                // an empty screen name, while every other branch passes its enum name.
                SettingsMode.All -> {
                    setupGeneralSection()
                    setupReadingSection()
                    setupHotspotSection()
                    setupInfoSection()
                    setupPublishersSection()
                    setupDebugSection()
                    viewModel.trackScreen("")
                }
                // General and Debug hide only their title, while the other single sections also
                // hide their divider.
                SettingsMode.General -> with(sectionGeneral) {
                    tvTitle.visibility = View.GONE
                    setupGeneralSection()
                    viewModel.trackScreen(SettingsMode.General.name)
                }
                SettingsMode.Reading -> with(sectionReading) {
                    tvTitle.visibility = View.GONE
                    divider.visibility = View.GONE
                    setupReadingSection()
                    viewModel.trackScreen(SettingsMode.Reading.name)
                }
                SettingsMode.HotSpot -> with(sectionHotspot) {
                    tvTitle.visibility = View.GONE
                    divider.visibility = View.GONE
                    setupHotspotSection()
                    viewModel.trackScreen(SettingsMode.HotSpot.name)
                }
                SettingsMode.Information -> with(sectionInfo) {
                    tvTitle.visibility = View.GONE
                    divider.visibility = View.GONE
                    setupInfoSection()
                    viewModel.trackScreen(SettingsMode.Information.name)
                }
                SettingsMode.ForPublisher -> with(sectionPublishers) {
                    tvTitle.visibility = View.GONE
                    divider.visibility = View.GONE
                    setupPublishersSection()
                    viewModel.trackScreen(SettingsMode.ForPublisher.name)
                }
                SettingsMode.Debug -> with(sectionDebug) {
                    tvTitle.visibility = View.GONE
                    setupDebugSection()
                    viewModel.trackScreen(SettingsMode.Debug.name)
                }
            }
        }
    }

    /**
     * Built lazily through viewModelFactory on first access, so it must not be read before
     * onAttach has run the injection.
     */
    val viewModel by viewModels<SettingsViewModel> { viewModelFactory }

    /**
     * getSerializable returns an untyped value, so the when in onBindingCreated compares it
     * against the enum constants; with no arguments or no stored mode the screen falls back to
     * SettingsMode.All.
     */
    private val settingsMode by lazy {
        arguments?.getSerializable(ARG_SETTINGS_MODE) ?: SettingsMode.All
    }

    /**
     * Shows developer controls only when isDebugAvailable is true and otherwise hides the whole
     * container. It is also called again from the version row's click callback, so the section can
     * appear after the screen is built.
     */
    fun setupDebugSection() {
        binding.sectionDebug.apply {
            if (viewModel.settings.isDebugAvailable()) {
                container.visibility = View.VISIBLE

                // The server row is enabled only while debug mode is on, and its description shows
                // the current server mode.
                itemServiceName.apply {
                    setSettingEnabled(viewModel.settings.isDebugMode())
                    setDescription(viewModel.services.getServerMode())
                    setItemClickListener {
                        activity?.let { activity ->
                            val dialog = AlertDialog
                                .Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                            // Lists server modes in the order getServerModes returns them;
                            // getServerModeIndex picks which one is pre-checked, so both calls
                            // must use the same ordering.
                            val names = viewModel.services.getServerModes()
                                .toTypedArray<String>()
                            dialog.setTitle(R.string.service_name)
                            // The picked position is passed to DialogClickListener2 together with
                            // the names array, this fragment and the value 6.
                            dialog.setSingleChoiceItems(
                                names,
                                viewModel.services.getServerModeIndex()
                            ) { d, position ->
                                app.core.DialogClickListener2(names, this@SettingsFragment, 6).onClick(d, position)
                            }
                            dialog.setNegativeButton(R.string.btn_cancel) { _, _ -> }
                            dialog.create().show()
                        }
                    }
                }

                // Toggling debug mode first enables or disables the server row, then persists the
                // flag through the view model, keeping the two rows in step without a rebind.
                itemDebugMode.apply {
                    setChecked(viewModel.settings.isDebugMode())
                    setCheckBoxChangedListener {
                        itemServiceName.setSettingEnabled(it)
                        viewModel.setDebugMode(it)
                    }
                }

                // Clears the stored hotspot state and confirms with a fixed toast.
                itemResetHotspot.setItemClickListener {
                    viewModel.settings.clearHotspot()
                    Toast.makeText(activity, "Done", Toast.LENGTH_SHORT).show()
                }

                itemOnboardingFullReset.setItemClickListener {
                    viewModel.settings.resetOnboarding()
                }
                itemOnboardingSkipReset.setItemClickListener {
                    viewModel.settings.resetOnboardingSkip()
                }

                // Opens a dialog with a free-text field. The raw text is passed to runCommand only
                // when OK is pressed; cancelling the dialog sends nothing.
                itemInternalCommand.setItemClickListener {
                    activity?.let { activity ->
                        val dialog = AlertDialog
                            .Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                        val input = EditText(context)

                        dialog.setTitle("Command")
                        dialog.setView(input)
                        dialog.setPositiveButton(R.string.btn_ok) { _, _ ->
                            viewModel.settings.runCommand(input.text.toString())
                        }
                        dialog.create().show()
                    }
                }
            } else {
                container.visibility = View.GONE
            }
        }
    }

    /**
     * Always shows the general container, then decides row by row which general options appear,
     * each gated by its own view-model or settings flag.
     */
    fun setupGeneralSection() {
        binding.sectionGeneral.apply {
            container.visibility = View.VISIBLE

            // The start-screen picker is hidden for the smart edition.
            if (!viewModel.isSmartEdition)
                itemStartScreen.apply {
                    setDescription(getString(viewModel.getStartScreenTitle()))
                    setItemClickListener {
                        activity?.let { activity ->
                            val dialog = AlertDialog
                                .Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                            // startScreens holds string resource ids; they are resolved here so
                            // the dialog rows and getStartIndex refer to the same positions.
                            val names = viewModel.startScreens.map {
                                getString(it)
                            }.toTypedArray<String>()
                            dialog.setTitle(R.string.select_start_screen)
                            dialog.setSingleChoiceItems(
                                names,
                                viewModel.settings.getStartIndex()
                            ) { picker, position ->
                                viewModel.setStartScreen(
                                    position
                                )
                                // The pick closes the picker, and the row shows it.
                                picker.dismiss()
                                // Re-reads the title from the view model after saving, so the row
                                // reflects whatever setStartScreen stored.
                                setDescription(getString(viewModel.getStartScreenTitle()))
                            }
                            dialog.create().show()
                        }
                    }
                }
            else
                itemStartScreen.visibility = View.GONE

            // The tips dialog only asks for confirmation; resetTips runs on Yes, and No closes
            // without change.
            if (viewModel.isTipsEnabled)
                itemTips.setItemClickListener {
                    activity?.let { activity ->
                        val dialog = AlertDialog
                            .Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)

                        // The smart edition shows its own name in the dialog title; other builds
                        // use the plain tips title.
                        val title = if (viewModel.isSmartEdition) {
                            getString(R.string.pref_tips_formatted, viewModel.settings.getSmartEditionName())
                        } else {
                            getString(R.string.pref_tips)
                        }

                        dialog.setTitle(title)
                        dialog.setMessage(R.string.dlg_show_tips)
                        dialog.setPositiveButton(R.string.btn_yes) { _, _ ->
                            viewModel.settings.resetTips()
                        }
                        dialog.setNegativeButton(R.string.btn_no) { _, _ -> }
                        dialog.create().show()
                    }
                }
            else
                itemTips.visibility = View.GONE

            // Values below 1 mean automatic cleanup is off and show the never label. For example,
            // a stored 0 or -1 shows never, and a stored 5 shows the keep-back-issues text
            // formatted with 5.
            if (viewModel.isCleanupEnabled) {
                val autoCleanup = viewModel.settings.getAutoCleanup()
                val itemCleanup = if (autoCleanup < 1)
                    getString(R.string.cleanup_never)
                else
                    getString(R.string.keep_back_issues, autoCleanup)

                itemRemoveIssues.apply {
                    setDescription(itemCleanup)
                    setItemClickListener {
                        activity?.let { activity ->
                            val descriptions = listOf(getString(R.string.cleanup_never))
                                .plus(viewModel.cleanupValues.map {
                                    getString(R.string.keep_back_issues, it)
                                }).toTypedArray<String>()

                            val dialog = AlertDialog
                                .Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                            dialog.setTitle(R.string.pref_cleanup)
                            // A stored value not found in cleanupValues gives indexOf -1, so the
                            // checked row becomes 0 (never). If cleanupValues were [3, 7] and the
                            // setting 7, row 2 is checked.
                            dialog.setSingleChoiceItems(
                                descriptions,
                                viewModel.cleanupValues.indexOf(viewModel.settings.getAutoCleanup()) + 1
                            ) { _, position ->
                                val cleanup = viewModel.cleanupValues.getOrElse(position - 1) {
                                    -1
                                }
                                viewModel.settings.setAutoCleanup(cleanup)
                            }
                            dialog.create().show()
                        }
                    }
                }
            } else {
                itemRemoveIssues.visibility = View.GONE
            }

            // The storage picker is built fresh on every click, so free space and the list of
            // mounted folders are current each time it opens.
            if (viewModel.isStoragePathEnabled) {
                updateStoragePathDescription()
                itemStoragePath.setItemClickListener {
                    activity?.let { activity ->
                        val context = settingsStorageHelper.a as Context
                        val items = ArrayList<ListItem>()
                        val storages = ArrayList<StorageItem>()

                        // Starts as the app's data directory and is replaced below by the user's
                        // selected storage when one is stored. The result decides which row is
                        // checked.
                        var currentStorage = StorageUtils.getDataDir(true)
                        val defaultStorage = StorageItem(
                            currentStorage,
                            currentStorage,
                            context.getString(R.string.default_storage)
                        )
                        // The default entry is flagged so that the enabled check further down
                        // skips it.
                        defaultStorage.isDefault = true
                        storages.add(defaultStorage)

                        // getExternalFilesDirs may contain null entries for unavailable volumes,
                        // so each is checked. A folder is listed only when it reports positive
                        // free space, and its data directory is the app data subfolder under it.
                        val externalFilesDirs = context.getExternalFilesDirs(null)
                        if (externalFilesDirs != null) {
                            for (dir in externalFilesDirs) {
                                if (dir != null && StorageUtils.getSpace(false, dir) > 0L) {
                                    storages.add(
                                        StorageItem(File(dir, StorageUtils.dataDirName), dir, dir.absolutePath)
                                    )
                                }
                            }
                        }

                        // A previously selected folder is added even if it also appears above.
                        // Duplicates are dropped later by distinct and distinctBy.
                        val selectedStorage = (settingsStorageHelper.b as StoragePreferences).getCurrentStorage()
                        if (selectedStorage != null) {
                            storages.add(StorageItem(selectedStorage, selectedStorage, selectedStorage.absolutePath))
                            currentStorage = selectedStorage
                        }

                        val current = StorageItem(currentStorage, currentStorage, currentStorage.absolutePath)
                        // distinct relies on StorageItem equality. The checked flag also compares
                        // by equality against current, so exactly the entries equal to current are
                        // marked selected.
                        for (storage in storages.distinct()) {
                            val free = StorageUtils.getSpace(false, storage.root)
                            val total = StorageUtils.getSpace(true, storage.root)
                            val item = ListItem()
                            item.data = storage
                            item.selected = current == storage
                            // The free-of-total text is set only when both sizes are positive;
                            // otherwise the row has no description.
                            if (free > 0L && total > 0L) {
                                item.description = context.getString(
                                    R.string.free_of_total,
                                    SizeFormatter.formatSize(free),
                                    SizeFormatter.formatSize(total)
                                )
                            }
                            item.title = storage.title
                            // 104857600 bytes is 100 × 1024 × 1024. Non-default folders below
                            // that, missing, unreadable or unwritable are disabled. The default
                            // row's enabled flag is left as ListItem sets it.
                            if (!storage.isDefault) {
                                // At least 100 MB free and a readable, writable folder
                                item.enabled = free >= 104857600L &&
                                        storage.root.exists() &&
                                        storage.root.canRead() &&
                                        storage.root.canWrite()
                            }
                            items.add(item)
                        }

                        val adapter = StorageAdapter(activity)
                        // A second pass keeps only the first item for each data directory path,
                        // which keeps the default entry ahead of any later entry with the same
                        // path.
                        adapter.items = items.distinctBy { (it.data as StorageItem).dir.absolutePath }
                        adapter.notifyDataSetChanged()

                        val builder = AlertDialog
                            .Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)

                        builder.setTitle(R.string.data_storage_path)
                        builder.setAdapter(adapter, null)
                        // A tap closes the picker, then asks the view model to switch storage and
                        // refreshes the row right away rather than waiting for the
                        // storagePathChanged flow.
                        builder.setAdapter(adapter, DialogInterface.OnClickListener { dialog, position ->
                            dialog.dismiss()
                            viewModel.changeStorage(adapter.getItem(position))
                            updateStoragePathDescription()
                        })
                        builder.setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                            dialog.cancel()
                        }
                        builder.create().show()
                    }
                }
            } else {
                itemStoragePath.visibility = View.GONE
            }

            // The data-access checkbox is always shown; its initial state comes from the view
            // model and changes go straight to settings.
            with(itemDataAccess) {
                setChecked(viewModel.isDataAccessEnabled)
                setCheckBoxChangedListener {
                    viewModel.settings.setDataAccess(it)
                }
            }

            // Delivery reads its checked state from settings but is shown only when the view model
            // allows it.
            if (viewModel.isDeliveryEnabled) {
                with(itemDelivery) {
                    setChecked(viewModel.settings.isDeliveryEnabled())
                    setCheckBoxChangedListener {
                        viewModel.settings.setDeliveryEnabled(it)
                    }
                }
            } else
                itemDelivery.visibility = View.GONE

            if (!viewModel.isInternalStorageHidden)
                itemInternalStorage.apply {
                    setChecked(viewModel.settings.isInternalStorage())
                    setCheckBoxChangedListener {
                        viewModel.settings.setInternalStorage(it)
                    }
                }
            else
                itemInternalStorage.visibility = View.GONE

            // Looks for a HomeFragment among the activity's current fragments; with no activity
            // the result is null and the accordion row is hidden.
            val fragment =
                activity?.supportFragmentManager?.fragments?.find { it is HomeFragment }

            // The accordion toggle is shown only when app.util2.FeatureFlags.isTablet() is true and a HomeFragment is
            // found among the activity's fragments.
            if (app.util2.FeatureFlags.isTablet() && fragment != null) with(itemAccordion) {
                setChecked(viewModel.settings.isAccordion())
                setCheckBoxChangedListener { checked ->
                    viewModel.settings.setAccordion(checked)
                }
            }
            else
                itemAccordion.visibility = View.GONE

            // The data management row opens a three-option dialog only when this is available.
            if (viewModel.settings.isDataManagementAvailable())
                itemDataManagement.apply {
                    setItemClickListener {
                        activity?.let { activity ->
                            val descriptions = listOf(
                                R.string.pref_clear_data_cache,
                                R.string.pref_clear_data_cache_and_downloads,
                                R.string.pref_clear_data_full
                            ).map {
                                getString(it)
                            }.toTypedArray<String>()
                            // Nothing is pre-checked (-1) and the list has no click listener, so
                            // picking a row only marks it. The dialog can't be dismissed by back
                            // or outside taps, only by Delete or Cancel. Delete hands the dialog
                            // itself to dataCleaner.clear.
                            AlertDialog
                                .Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                                .apply {
                                    setTitle(R.string.pref_application_data_management)
                                    setCancelable(false)
                                    setSingleChoiceItems(descriptions, -1, null)
                                    setPositiveButton(R.string.btn_delete) { dialog, _ ->
                                        dataCleaner.clear(dialog)
                                    }
                                    setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                                        dialog.cancel()
                                    }
                                }
                                .create().show()
                        }
                    }
                }
            else itemDataManagement.visibility = View.GONE
        }
    }

    /**
     * Shows hotspot options only when hotzones are enabled and otherwise hides the whole
     * container.
     */
    fun setupHotspotSection() {
        binding.sectionHotspot.apply {
            if (viewModel.settings.isHotzoneEnabled()) {
                container.visibility = View.VISIBLE

                // The switch starts from the hotspot's current state, and every change is routed
                // through the view model rather than written to settings directly.
                itemHotSpot.setChecked(viewModel.hotspot.isEnabled())
                itemHotSpot.setCheckBoxChangedListener { checked ->
                    viewModel.onHotspotMagicClick(checked)
                }

                // The location item stays hidden whatever the hotspot reports
                viewModel.hotspot.isLocationEnabled()
                itemLocation.visibility = View.GONE

                // Inside this block, this is the sponsor email address string from resources, used
                // both in the link text and in the email intent.
                with(getString(R.string.hotspot_email)) {
                    // Builds an anchor whose href and visible text are both the address, appended
                    // after the sponsor body text.
                    val html = "<a href=\"mailto:%s\">".format(this) + this + "</a>"

                    // Flag 0 is HtmlCompat's legacy parsing mode; the parsed text becomes the row
                    // description.
                    itemSponsor.setDescription(
                        androidx.core.text.HtmlCompat.fromHtml(
                            getString(R.string.for_hotspot_sponsors_body) +
                                    " " +
                                    html,
                            0
                        )
                    )
                    // Tapping the row opens an email chooser addressed to the same address shown
                    // in the description.
                    itemSponsor.setItemClickListener {
                        sendEmail(this@SettingsFragment, this)
                    }
                }
            } else container.visibility = View.GONE
        }
    }

    /**
     * Shows feedback, version, terms and privacy rows only when info is available, and otherwise
     * hides the container.
     */
    fun setupInfoSection() {
        binding.sectionInfo.apply {
            if (viewModel.settings.isInfoAvailable()) {
                container.visibility = View.VISIBLE

                itemFeedback.setItemClickListener {
                    activity?.let { activity ->
                        FeedbackHelper.sendFeedback(activity, null)
                    }
                }

                val appName = getString(R.string.app_name)
                val version = viewModel.settings.getBuildVersion()
                // The caption is formatted from the app name and the build version reported by
                // settings.
                val versionCaption = getString(R.string.pref_version_caption, appName, version)
                itemVersion.setDescription(versionCaption)
                itemVersion.setItemClickListener {
                    // The view model decides when to call back; the callback re-runs
                    // setupDebugSection, which shows the debug section only if isDebugAvailable is
                    // now true.
                    viewModel.onVersionClick {
                        setupDebugSection()
                    }
                }

                // Terms of use opens only if the fragment still has a context.
                itemTermsOfUse.setItemClickListener {
                    context?.let { context ->
                        AppComponent3.getInstance().getNavigator()
                            .openUrl(
                                context,
                                getString(
                                    R.string.terms_of_use_url
                                )
                            )
                    }
                }

                // Privacy policy uses requireActivity, which throws if the fragment is detached
                // when the click arrives.
                itemPrivacyPolicy.setItemClickListener {
                    AppComponent3.getInstance().getNavigator()
                            .openUrl(
                                requireActivity(),
                                requireActivity().getString(
                                    R.string.privacy_policy_url
                                )
                            )
                }

            } else container.visibility = View.GONE
        }
    }

    /**
     * Shows the publisher contact only when publishers are available. The link is built the same
     * way as the hotspot sponsor link, but here the anchor is passed as a format argument with the
     * app name.
     */
    fun setupPublishersSection() {
        binding.sectionPublishers.apply {
            if (viewModel.settings.isPublishersAvailable()) {
                container.visibility = View.VISIBLE

                with(getString(R.string.publishing_email)) {
                    val html = "<a href=\"mailto:%s\">".format(this) + this + "</a>"

                    val appName = getString(R.string.app_name)
                    itemPublishers.setDescription(
                        androidx.core.text.HtmlCompat.fromHtml(
                            getString(R.string.for_publishers_body, appName, html),
                            0
                        )
                    )
                    itemPublishers.setItemClickListener {
                        sendEmail(this@SettingsFragment, this)
                    }
                }
            } else container.visibility = View.GONE
        }
    }

    /**
     * Always shows the reading container; each row below is shown or hidden by its own
     * availability check in settings.
     */
    fun setupReadingSection() {
        binding.sectionReading.apply {

            container.visibility = View.VISIBLE

            when {
                viewModel.settings.isThemeAvailable() -> {
                    itemTheme.setDescription(viewModel.settings.getThemeName())
                    itemTheme.setItemClickListener {
                        activity?.let { activity ->
                            val dialog = AlertDialog
                                .Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                            val themes = viewModel.settings.getThemeNames().toTypedArray<String>()
                            dialog.setTitle(R.string.theme)

                            // Picking a theme saves its index and recreates the activity, so the
                            // whole screen is rebuilt with the new theme.
                            dialog.setSingleChoiceItems(
                                themes,
                                viewModel.settings.getThemeIndex()
                            ) { _, position ->
                                viewModel.settings.setThemeIndex(position)
                                activity.recreate()
                            }
                            dialog.setNegativeButton(R.string.btn_cancel) { _, _ -> }
                            dialog.create().show()
                        }
                    }
                }
                else -> itemTheme.visibility = View.GONE
            }

            if (viewModel.settings.isSmartZoomAvailable())
                itemSmartZoom.apply {
                    setChecked(viewModel.settings.isSmartZoomEnabled())
                    setCheckBoxChangedListener {
                        viewModel.settings.setSmartZoom(it)
                    }
                }
            else
                itemSmartZoom.visibility = View.GONE

            if (viewModel.settings.isSmartFlowAvailable())
                itemSmartFlow.apply {
                    setChecked(viewModel.settings.isSmartFlowEnabled())
                    setCheckBoxChangedListener {
                        viewModel.settings.setSmartFlowEnabled(it)
                    }
                }
            else
                itemSmartFlow.visibility = View.GONE

            // The text-to-speech checkbox shows isTtsEnabled, and changes are saved with
            // setUseLocalTts.
            if (viewModel.settings.isTtsAvailable())
                itemTts.apply {
                    setChecked(viewModel.settings.isTtsEnabled())
                    setCheckBoxChangedListener {
                        viewModel.settings.setUseLocalTts(it)
                    }
                }
            else
                itemTts.visibility = View.GONE

            // The checkbox shows isFullScreen, and changes are saved through setSingleTapZoom.
            if (viewModel.settings.isFullScreenAvailable())
                itemFullScreen.apply {
                    setChecked(viewModel.settings.isFullScreen())
                    setCheckBoxChangedListener {
                        viewModel.settings.setSingleTapZoom(it)
                    }
                }
            else
                itemFullScreen.visibility = View.GONE

            if (viewModel.settings.isFullScreenHighlightAvailable())
                itemFullScreenHighlight.apply {
                    setChecked(viewModel.settings.isFullScreenHighlight())
                    setCheckBoxChangedListener {
                        viewModel.settings.setFullScreenHighlight(it)
                    }
                }
            else
                itemFullScreenHighlight.visibility = View.GONE

            if (viewModel.settings.isSleepAvailable())
                itemSleep.apply {
                    setDescription(viewModel.settings.getSleepDescription())
                    setItemClickListener {
                        activity?.let { activity ->
                            val dialog = AlertDialog
                                .Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                            val sleepValues = viewModel.settings.getSleepValues().toTypedArray<String>()
                            dialog.setTitle(R.string.postpone_sleep)

                            // The sleep choice is saved through the view model and does not close
                            // the dialog.
                            dialog.setSingleChoiceItems(
                                sleepValues,
                                viewModel.settings.getSleepIndex()
                            ) { _, position ->
                                viewModel.setSleep(position)
                            }
                            dialog.setNegativeButton(R.string.btn_cancel) { _, _ -> }
                            dialog.create().show()
                        }
                    }
                }
            else
                itemSleep.visibility = View.GONE

            if (viewModel.settings.isTranslationAvailable())
                itemTranslation.setItemClickListener {
                    // targetBaseFragment decides the action: a SettingsHost target loads an
                    // article and shows the translation dialog.
                    with(targetBaseFragment) {
                        if (this is SettingsHost)
                            loadArticleAndShowTranslationDialog()
                        // Opened without an article, the row leads to the automatic translation settings.
                        else
                            this@SettingsFragment.routerFragment?.openFragment(app.autotranslate.settings.AutoTranslateSettingsFragment())
                    }
                }
            else
                itemTranslation.visibility = View.GONE

        }
    }

    /**
     * Shows the absolute path of the selected folder, or the default-storage label when
     * getSelectedDir returns null.
     */
    fun updateStoragePathDescription() = binding.sectionGeneral.itemStoragePath
        .setDescription(
            viewModel.settings.getSelectedDir()?.absolutePath
                ?: getString(R.string.default_storage)
        )

    /**
     * Used by the viewModels delegate; it is filled in onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies the storage picker's context and storage preferences through its a and b members.
     */
    @Inject
    lateinit var settingsStorageHelper: h_2

    /**
     * Receives the data-management dialog when Delete is pressed.
     */
    @Inject
    lateinit var dataCleaner: DataCleaner

    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Injection runs right after the base attach and before any view is created, so every lateinit
     * field here is set before onBindingCreated reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        SettingsComponent.get().inject(this)
    }

    /**
     * Values are stored in and read back from the arguments bundle; All builds every section, and
     * each other value builds one section.
     */
    enum class SettingsMode {
        All, General, Reading, HotSpot, Information, ForPublisher, Debug
    }

    companion object {
        private const val ARG_SETTINGS_MODE = "settings_mode"

        /** Makes settings screens; the dialogs that lead to settings hold it. */
        @JvmField val FACTORY = Factory()

        /**
         * Stores the mode in the arguments bundle, where it survives recreation and is read back
         * lazily by settingsMode.
         */
        fun newInstance(mode: SettingsMode) = SettingsFragment().apply {
            arguments = androidx.core.os.bundleOf(ARG_SETTINGS_MODE to mode)
        }

        @JvmStatic
        fun sendEmail(fragment: SettingsFragment, address: String) {
            val activity = fragment.activity
                ?: return

            // Any failure building or starting the chooser is caught and logged, so the tap has no
            // visible effect.
            try {
                val builder = ShareCompat.IntentBuilder(activity)
                // The recipient is passed as a one-element array with a message MIME type, so the
                // chooser lists apps that handle email.
                builder.intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                builder.intent.setType("message/rfc822")
                builder.startChooser()
            } catch (ignore: Exception) {
                timber.log.Timber.e(ignore)
            }
        }
    }

    /** Makes a settings screen showing one group of settings. */
    class Factory {
    }

    /**
     * Implemented by a target fragment that can load the current article and show its translation
     * dialog for the translation row.
     */
    interface SettingsHost {
        fun loadArticleAndShowTranslationDialog()
    }
}
