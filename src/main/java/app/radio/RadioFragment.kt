/*
 * Runs a text-to-speech playback screen. Setup reads the issue arguments, adds a preview view and
 * wires every button and the seek bar to the view model through handlePlaybackAction and
 * handleViewAction. Flows and LiveData from the view model then drive the play icon, the progress
 * bar, the time labels and the loading and playback visibility. Engine data is checked and
 * installed through chained activity results, which lead to notifyTtsReady. Injection in onAttach
 * has to run before the view model is first read, and onDestroy resets the controller and sends
 * Stop.
 */
package app.radio

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BindingHolder
import app.core.OrderHelper
import app.di.RadioComponent
import logging.Logger2
import app.view.prepareRootView
import com.evsanor.laopinion.android.R
import app.radio.databinding.RadioBinding as FragmentRadioBinding
import com.evsanor.pressreader.android.radio.ui.widget.HomeFeedRadioPagePreview
import com.evsanor.pressreader.android.radio.ui.widget.RadioPagePreview
import javax.inject.Inject

class RadioFragment : BindingHolder<FragmentRadioBinding>() {

    /**
     * Set by RadioComponent in onAttach; the viewModels lambda reads it only on first access to
     * viewModel, so reading viewModel earlier would hit an uninitialized lateinit.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory
    val viewModel: ReadingViewModel by viewModels { viewModelProvider }

    /**
     * Backing field for orderHelper; onDestroy calls reset on it when it is non-null.
     */
    private var playbackController: OrderHelper? = null
    /**
     * Stays null unless an activity is attached when the binding is created.
     */
    var preview: RadioPagePreview? = null

    var articlePreviewImage: ImageView? = null

    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> FragmentRadioBinding get() =
        FragmentRadioBinding::inflate

    override fun isToolbarEnabled() = false

    override fun onBindingCreated(binding: FragmentRadioBinding) {
        // LanguageChanged is sent only when both values are present; if either is missing the step
        // is skipped.
        val issueCid = args.getString(EXTRA_ISSUE_CID)
        val issueDate = args.getString(EXTRA_ISSUE_DATE)
        prepareRootView(binding.root)

        if (issueCid != null && issueDate != null) {
            handleViewAction(TtsCommand.LanguageChanged(issueCid, issueDate))
        }

        activity?.run {
            // With no issue CID the home-feed variant is used. Index 0 puts the preview before the
            // switcher's other siblings, so it is drawn beneath them. If the switcher's parent is
            // not a ViewGroup, the preview is created but never added.
            preview = if (issueCid == null)
                HomeFeedRadioPagePreview(this)
            else
                RadioPagePreview(this)
            preview?.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            (binding.articlePreviewSwitcher.parent as? ViewGroup)?.addView(preview, 0)
        }

        articlePreviewImage = binding.root.findViewById(R.id.article_preview_image)

        binding.radioToolbar.visibility = View.VISIBLE
        // Hidden until the statusVisibility observer sets another value.
        binding.playbackControlStatus.visibility = View.GONE


        // The close and play buttons go through handleViewAction. The table of contents, next,
        // previous, skip, rewind and speed controls, and the seek bar, go through
        // handlePlaybackAction, each with its own RowType.
        binding.radioToolbarToc.setOnClickListener {
            handlePlaybackAction(RowType.MoreRow.INSTANCE)
        }

        binding.radioToolbarClose.setOnClickListener {
            handleViewAction(TtsCommand.Stop.INSTANCE)
        }

        binding.playbackControlPlay.setOnClickListener {
            handleViewAction(TtsCommand.Start.INSTANCE)
        }

        binding.playbackControlNext.setOnClickListener {
            handlePlaybackAction(RowType.AdRow.INSTANCE)
        }

        binding.playbackControlPrev.setOnClickListener {
            handlePlaybackAction(RowType.EmptyRow.INSTANCE)
        }

        binding.playbackControlSkip15.setOnClickListener {
            handlePlaybackAction(RowType.DividerRow.INSTANCE)
        }

        binding.playbackControlRewind15.setOnClickListener {
            handlePlaybackAction(RowType.TitleRow.INSTANCE)
        }

        binding.playbackControlSpeed.setOnClickListener {
            handlePlaybackAction(RowType.ErrorRow.INSTANCE)
        }

        binding.radioPlaybackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set in code by the playbackProgress collector also calls this with
                // fromUser false. The guard keeps those updates from being sent back as a
                // PositionedRow seek.
                if (!fromUser)
                    return

                handlePlaybackAction(RowType.PositionedRow(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        binding.root.setOnTouchListener(ConsumeTouchListener.INSTANCE)


        // launchWhenStarted pauses collection while the view is below STARTED and cancels it when
        // the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.playbackState.collect { state ->
                binding.playbackControlPlay.isEnabled = true

                // The button is re-enabled on every emission. Only START shows the stop icon and
                // label; every other state shows play.
                if (state == RadioViewState.START) {
                    binding.playbackControlPlay.setImageResource(R.drawable.ic_playback_control_stop)
                    binding.playbackControlPlay.contentDescription = requireContext().getString(R.string.btn_accessibility_stop)
                } else {
                    binding.playbackControlPlay.setImageResource(R.drawable.ic_playback_control_play)
                    binding.playbackControlPlay.contentDescription = requireContext().getString(R.string.btn_accessibility_start)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.playbackProgress.collect { progress ->
                binding.radioPlaybackProgress.progress = progress.mills.toInt()
                binding.radioPlaybackPlayed.text = formatTime((progress.mills /1000).toInt())
                binding.radioPlaybackLeft.text = if (progress.durationInMillis > 1000)
                    formatTime(((progress.durationInMillis - progress.mills) /1000).toInt()) else formatTime(0)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.screenState.collect { state ->
                when(state) {
                    RadioScreenState.LOADING -> {
                        binding.radioLoading.visibility = View.VISIBLE
                        binding.radioPlaybackContainer.visibility = View.GONE
                    }
                    RadioScreenState.READY -> {
                        binding.radioLoading.visibility = View.GONE
                        binding.radioPlaybackContainer.visibility = View.VISIBLE
                    }
                    RadioScreenState.PROCESSING -> {
                        binding.radioLoading.visibility = View.GONE
                        binding.radioPlaybackContainer.visibility = View.GONE
                    }
                    RadioScreenState.HIDE -> {
                        binding.radioLoading.visibility = View.GONE
                        binding.radioPlaybackContainer.visibility = View.GONE
                    }
                }
            }
        }

        viewModel.statusVisibility.observe(viewLifecycleOwner) {
            binding.playbackControlStatus.visibility = it
            // The height is reset to WRAP_CONTENT on every visibility change.
            binding.playbackControlStatus.updateLayoutParams {
                this.height = WRAP_CONTENT
            }
        }

        viewModel.playbackDuration.observe(viewLifecycleOwner) {
            // A new duration resets the played label to "0:00" and shows the full duration as time
            // left, using the same 1000 ms threshold as the progress collector.
            binding.radioPlaybackProgress.max = it.mills.toInt()
            binding.radioPlaybackPlayed.text = formatTime((0 / 1000).toInt())
            binding.radioPlaybackLeft.text = if (it.durationInMillis > 1000L)
                formatTime(((it.durationInMillis) / 1000).toInt()) else formatTime(0)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each collector gets the fragment and runs inside the lifecycle-bound coroutine, so
            // it stops with it.
            RadioScreenStateCollector(viewModel.screenEvents, this@RadioFragment).run()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            @Suppress("UNCHECKED_CAST")
            RadioViewStateCollector(viewModel.sectionFlow as kotlinx.coroutines.flow.Flow<RadioPlaybackState>, this@RadioFragment).run()
        }

        // Sent after the views and listeners are set up, passing the fragment itself and its
        // arguments.
        handleViewAction(TtsCommand.Initialize(this, args))
    }

    private fun formatTime(millis: Int): String {
        // Treats its input as whole seconds. For 125 that gives 2 and 5, so "2:05"; 3725 gives
        // "62:05". Only the seconds get padded to two digits.
        val minute = millis / 60
        val second = millis % 60
        return if (second < 10)
            "$minute:0$second"
        else
            "$minute:$second"
    }

    /** The order helper of a purchase started from this screen; reset when the screen goes. */
    var orderHelper: OrderHelper?
        get() = playbackController
        set(value) {
            playbackController = value
        }

    /** [formatTime] for the renderers: whole seconds as "m:ss". */
    fun formatTime(seconds: Number): String = formatTime(seconds.toInt())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on attach, so the factory is ready before onBindingCreated can read viewModel.
        RadioComponent.component.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        playbackController?.reset()
        // The controller is reset before Stop is sent to the view model.
        handleViewAction(TtsCommand.Stop.INSTANCE)
    }

    fun startTtsInstall(installActionId: Int) {
        val installIntent = Intent()
        installIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
        try {
            // LoadingRow is sent before the launch, so it has already gone out even when no
            // activity can handle the install intent. The request code given here comes back in
            // onActivityResult.
            handlePlaybackAction(RowType.LoadingRow.INSTANCE)
            startActivityForResult(installIntent, installActionId)
        } catch (e: ActivityNotFoundException) {
            Logger2.tag("RadioFragment")
            Logger2.error(e)

            // The dialog cannot be dismissed from outside; its only button closes it without any
            // further action.
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.error_dialog_title)
            builder.setMessage(R.string.error_tts_not_supported)
            builder.setCancelable(false)
            builder.setNegativeButton(getString(R.string.btn_cancel)) { _, _ -> }
            builder.show()
        }
    }

    fun handlePlaybackAction(action: RowType) {
        viewModel.serviceRadioAction(action)
    }

    fun handleViewAction(action: TtsCommand) {
        viewModel.handleViewAction(action)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // CHECK_DATA comes back from an install started by the dialog below, and it launches the
        // data check under the INSTALL code. INSTALL passes with CHECK_VOICE_DATA_PASS; otherwise
        // the dialog offers to install again with CHECK_DATA, which repeats the chain. Codes not
        // listed only reach super.
        when (requestCode) {
            START_RADIO_ACTION_CHECK_DATA -> {
                try {
                    startActivityForResult(Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA),
                        START_RADIO_ACTION_INSTALL)
                } catch (ex: Throwable) {
                    Logger2.error(ex)
                }
            }
            START_RADIO_ACTION_INSTALL -> {
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    notifyTtsReady()
                } else {
                    // OK restarts the install; cancel runs an empty action. A null neutral text
                    // leaves no neutral button in AlertDialog.
                    showDialog(getString(R.string.tts_not_installed),
                        getString(R.string.btn_ok),
                        null,
                        positiveAction = Runnable {
                            startTtsInstall(START_RADIO_ACTION_CHECK_DATA)
                        },
                        negativeAction = Runnable {

                        },
                        neutralListener = null)
                }
            }
            START_RADIO_ACTION_TTS_SUCCESS -> {
                notifyTtsReady()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shared end point of the pass result and of TTS_SUCCESS.
     */
    fun notifyTtsReady() {
        handleViewAction(TtsCommand.ForceEnglish())
    }

    fun showDialog(
        title: String,
        btnTxtPositive: String?,
        btnTxtNeutral: String?,
        positiveAction: Runnable,
        negativeAction: Runnable,
        neutralListener: Runnable?,
    ) {
        // While isFinishing is true, no dialog is built and none of the actions run.
        if (isFinishing) {
            return
        }
        AlertDialog.Builder(requireActivity()).apply {
            this.setIcon(null)
            this.setTitle(title)
            this.setCancelable(false)
            // The cancel button is always added with its fixed text. Because the dialog is not
            // cancelable, one of its buttons is the only way to close it.
            this.setNegativeButton(getString(R.string.btn_cancel)) { _, _ ->
                negativeAction.run()
            }
            this.setPositiveButton(btnTxtPositive) { _, _ ->
                positiveAction.run()
            }
            this.setNeutralButton(btnTxtNeutral) { _, _ ->
                neutralListener?.run()
            }
        }.show()
    }

    companion object {
        /**
         * These request codes must stay distinct so that onActivityResult can tell the results
         * apart.
         */
        private const val START_RADIO_ACTION_CHECK_DATA = 10001
        private const val START_RADIO_ACTION_INSTALL = 10002
        private const val START_RADIO_ACTION_TTS_SUCCESS = 10000
        /**
         * Argument keys read in onBindingCreated to pick the LanguageChanged command and the
         * preview type.
         */
        private const val EXTRA_ISSUE_CID = "issue_cid"
        private const val EXTRA_ISSUE_DATE = "issue_date"

        /** The companion as Java callers read it (RadioFragment.companion). */
        @JvmField
        val companion = this
    }
}
