/*
 * Connects the radio screen to a media session connection and to the current playback source.
 * handleViewAction with Initialize must run first: it observes the connection's LiveData for the
 * owner's lifetime and turns playback state, duration, position, metadata, errors and connection
 * changes into state flows, LiveData and screen events. Commands other than Initialize and
 * ForceEnglish need transport controls and are dropped until the connection has a controller.
 * Reading events travel on articleRequests, and side effects and playback states on
 * sectionRequests, each read back as a flow. onCleared tears down the subscriptions, the
 * connection, the browser subscription, the map helper and the current source.
 */
package app.radio;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import app.core.ServiceManager;

public final class ReadingViewModel extends ViewModel implements LinkRelation {

    /**
     * The connection supplies every observed LiveData, the browser and the controller; onCleared
     * releases it.
     */
    public final app.reading.MediaSessionController serviceConnection;
    public final ServiceManager serviceManager;
    public final readingmap.ReadingMapHelper readingMapHelper;
    /**
     * Collects the source subscriptions that ActionDispatcher's source branch starts; onCleared
     * clears it.
     */
    public final rxdisposables.DisposableGroup disposables;

    /**
     * This is the write side of the channel read as articleFlow; sendEvent(ReadingEvent) publishes
     * here.
     */
    public final channels.OutgoingChannel articleRequests;
    public final flows.ReadableFlow articleFlow;

    /**
     * Both sendSideEffect overloads and onEvent publish here, and sectionFlow reads the same
     * channel.
     */
    public final channels.OutgoingChannel sectionRequests;
    public final flows.ReadableFlow sectionFlow;

    public final channels.OutgoingChannel pageRequests;
    public final flows.ReadableFlow pageFlow;

    /**
     * Each lazy reads the connection on its first getValue, not at construction. mediaController
     * yields transport controls, while clientId, userId and deviceId resolve to the connection's
     * isConnected, playbackState and nowPlaying.
     */
    public final lazies.LazyValue mediaController;
    public final lazies.LazyValue clientId;
    public final lazies.LazyValue userId;
    public final lazies.LazyValue deviceId;

    /**
     * -1 means nothing is focused; getPlaylist turns it into index 0.
     */
    public int focusedIndex = -1;
    public int selectedPosition;
    public boolean loaded;
    public sessions.SessionInfo subscription;

    /**
     * buildItemList fills this with SectionItem entries and resets it to null when there is no
     * source or no sections.
     */
    public ArrayList articleList;
    public audio.PlaybackSource currentSection;
    public catalogmodel.Newspaper issue;
    public reading.Article currentArticle;

    public final BrowseCallback browseCallback;

    public ReadingViewModel(
            app.reading.MediaSessionController serviceConnection,
            ServiceManager serviceManager,
            readingmap.ReadingMapHelper readingMapHelper) {

        super();

        // The field initializers declared further down, such as the state flows, LiveData,
        // resourceLoader and screenEvents, have already run by now, because Java runs them right
        // after super().
        this.serviceConnection = serviceConnection;
        this.serviceManager = serviceManager;
        this.readingMapHelper = readingMapHelper;

        this.mediaController = (lazies.LazyValue) lazies.LazyFactory.create(() -> {
            MediaControllerCompat controller = this.serviceConnection.mediaController;
            return controller != null ? controller.getTransportControls() : null;
        });
        this.clientId = (lazies.LazyValue) lazies.LazyFactory.create(() -> this.serviceConnection.isConnected);
        this.userId = (lazies.LazyValue) lazies.LazyFactory.create(() -> this.serviceConnection.playbackState);
        this.deviceId = (lazies.LazyValue) lazies.LazyFactory.create(() -> this.serviceConnection.nowPlaying);

        // All three channels are created alike. Each is wrapped once as a flow: writers hold its
        // OutgoingChannel view and collectors its flow view of the same object.
        channels.MessageChannel ch = kotlinsupport.ChannelFactory.create(-1, null, 6);
        this.articleRequests = (channels.OutgoingChannel) ch;
        this.articleFlow = (flows.ReadableFlow) extensions.CoroutineExtensions.asFlow(ch);

        ch = kotlinsupport.ChannelFactory.create(-1, null, 6);
        this.sectionRequests = (channels.OutgoingChannel) ch;
        this.sectionFlow = (flows.ReadableFlow) extensions.CoroutineExtensions.asFlow(ch);

        ch = kotlinsupport.ChannelFactory.create(-1, null, 6);
        this.pageRequests = (channels.OutgoingChannel) ch;
        this.pageFlow = (flows.ReadableFlow) extensions.CoroutineExtensions.asFlow(ch);

        this.disposables = new rxdisposables.DisposableGroup();
        this.browseCallback = new BrowseCallback();
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
        this.serviceConnection.release();
        app.reading.MediaSessionController connection = this.serviceConnection;
        BrowseCallback callback = this.browseCallback;
        MediaBrowserCompat browser = connection.mediaBrowser;
        if (TextUtils.isEmpty("parentId")) {
            throw new IllegalArgumentException("parentId is empty");
        }
        // unsubscribe is given this field's BrowseCallback instance, so only a subscription made
        // with that same object is removed.
        browser.unsubscribe("parentId", callback);
        this.readingMapHelper.clear();
        audio.PlaybackSource source = this.currentSection;
        if (source != null) {
            source.release();
        }
    }

    public final void buildItemList() {
        audio.PlaybackSource source = this.currentSection;
        ArrayList list = null;
        if (source != null) {
            Iterable sections = source.getSections();
            if (sections != null) {
                // sizeOrDefault only sets the initial capacity; the loop adds one SectionItem per
                // section.
                list = new ArrayList<>(collectionutils.CollectionSizes.sizeOrDefault(sections, 10));
                int i = 0;
                for (Object item : sections) {
                    int next = i + 1;
                    String title = ((reading.Section) item).title;
                    audio.PlaybackSource articleSource = this.currentSection;
                    List<reading.Article> articles;
                    if (articleSource != null) {
                        articles = articleSource.getArticles(i);
                    } else {
                        articles = null;
                    }
                    // The count is the text of the section's article count, so 3 articles give 3.
                    // A missing list gives the text null, because String.valueOf of a null Integer
                    // prints null.
                    String count = String.valueOf(articles != null ? Integer.valueOf(articles.size()) : null);
                    audio.PlaybackSource selectionSource = this.currentSection;
                    // A section is selected when the source's selected index equals i. With no
                    // source, -1 is compared, which never matches because i starts at 0.
                    boolean selected = (selectionSource != null ? selectionSource.getSelectedSectionIndex() : -1) == i;
                    list.add(new sectionlist.SectionItem(0, title, count, selected, null));
                    i = next;
                }
            }
        }
        this.articleList = list;
    }

    /**
     * onCleared unsubscribes with the viewModel's instance of this class, so any subscription to
     * be removed there must use that same object.
     */
    public static final class BrowseCallback extends MediaBrowserCompat.SubscriptionCallback {

        @Override
        public final void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            // The loaded children are not used.
        }
    }

    @Override
    public final boolean checkAccess(reading.Article article) {
        access.ArticleAccess articleAccess = article.access;
        // An article is blocked only when an access object exists and is not granted; a null
        // access returns true.
        if ((articleAccess != null && !articleAccess.isGranted() ? 1 : 0) != 0) {
            MediaControllerCompat.TransportControls controls = this.getMediaController();
            if (controls != null) {
                controls.pause();
            }
            // Without a current service, playback is still paused and false is returned, but no
            // paywall event is sent.
            Service service = this.serviceManager.getCurrentService();
            if (service != null) {
                // The link is the offer's base URL followed by its path; each part is null when
                // the article has no offer.
                Object[] args = new Object[2];
                access.PurchaseInfo purchaseInfo = article.access.offer;
                args[0] = purchaseInfo != null ? purchaseInfo.getBaseUrl() : null;
                access.PurchaseInfo pathInfo = article.access.offer;
                args[1] = pathInfo != null ? pathInfo.getPath() : null;
                String link = android.support.v4.media.b_2.e(args, 2, "%s%s", "format(format, *args)");
                reading.PaywallRequest request = new reading.PaywallRequest(link, service);
                this.sendEvent(new ReadingEvent.ShowPaywall(request));
            }
            return false;
        }
        return true;
    }

    /** Whether the article is being read aloud, from the media session's state. */
    public final kotlinx.coroutines.flow.MutableStateFlow<RadioViewState> playbackState =
            kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(RadioViewState.STOP);
    /**
     * Starts at 0 and 0. The position observer replaces it, and serviceRadioAction reads mills
     * from it.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow<PlaybackProgress> playbackProgress =
            kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PlaybackProgress(0L, 0L));
    public final kotlinx.coroutines.flow.MutableStateFlow<RadioScreenState> screenState =
            kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(RadioScreenState.LOADING);
    /**
     * Holds View.VISIBLE or View.GONE, set from the connection's playerError.
     */
    public final androidx.lifecycle.MutableLiveData<Integer> statusVisibility = new androidx.lifecycle.MutableLiveData<>();
    /** The number of items in the radio queue. */
    public int totalCount;
    /** The queue's progress as (done, remaining) pairs. */
    public final kotlinx.coroutines.channels.Channel<kotlin.Pair<Integer, Integer>> progressFlow =
            kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    /** The current article's length: mills and durationInMillis both hold it. */
    public final androidx.lifecycle.MutableLiveData<PlaybackProgress> playbackDuration = new androidx.lifecycle.MutableLiveData<>();

    /** Screen commands: Initialize follows the media session for the screen's lifetime; the rest drive the player. */
    public final void handleViewAction(TtsCommand action) {
        if (action instanceof TtsCommand.Initialize) {
            androidx.lifecycle.LifecycleOwner owner = ((TtsCommand.Initialize) action).lifecycleOwner;
            this.serviceConnection.playbackState.observe(owner, state -> {
                boolean playing = state.getState() == android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING;
                this.playbackState.setValue(playing ? RadioViewState.START : RadioViewState.STOP);
                // BUFFERING or CONNECTING shows LOADING; every other state, stopped and error
                // included, shows READY.
                this.screenState.setValue(state.getState() == android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
                        || state.getState() == android.support.v4.media.session.PlaybackStateCompat.STATE_CONNECTING
                        ? RadioScreenState.LOADING : RadioScreenState.READY);
                // The service can't read the screen's issue, which the library doesn't hold: the
                // issue is ordered (bought or fetched) first.
                android.os.Bundle issueArgs = ((TtsCommand.Initialize) action).args;
                // Only an error while the arguments name an issue sends the buying request. Its id
                // is the cid with the date appended, with no separator.
                if (state.getState() == android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR && issueArgs.getString("issue_cid") != null) {
                    setState(new RadioEvent.IssueBuyingRequired(new app.radio.model.IssueBuyingRequest(
                            issueArgs.getString("issue_cid") + issueArgs.getString("issue_date"), this.serviceManager.getCurrentService())));
                }
            });
            // Both fields receive the duration, and the position observer reads its
            // durationInMillis.
            this.serviceConnection.duration.observe(owner, duration ->
                    this.playbackDuration.setValue(new PlaybackProgress(duration, duration)));
            // The session publishes the position in whole seconds.
            this.serviceConnection.position.observe(owner, seconds -> {
                PlaybackProgress duration = this.playbackDuration.getValue();
                // Example: 42 seconds with a 300000 ms duration gives mills 42000 and
                // durationInMillis 300000. Before any duration arrives, the second value is 0.
                this.playbackProgress.setValue(new PlaybackProgress(seconds * 1000L, duration != null ? duration.durationInMillis : 0L));
            });
            // The article the service reads: the screen shows its title (RadioViewStateRenderer takes sectionFlow).
            this.serviceConnection.nowPlaying.observe(owner, metadata -> {
                String title = metadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE);
                // Metadata without a title sends nothing. The article built carries only the
                // title, and its remaining fields are empty or null.
                if (title != null) {
                    onEvent(new RadioPlaybackState.ArticleChanged(new ArticleChange(new RadioArticle(title, "", null, null), app.transition.NoSlide.INSTANCE)));
                }
            });
            // TRUE shows the status view; false or null hides it.
            this.serviceConnection.playerError.observe(owner, error ->
                    this.statusVisibility.setValue(Boolean.TRUE.equals(error) ? android.view.View.VISIBLE : android.view.View.GONE));
            // Once the service is reached, it opens the screen's issue (the cid and date of its arguments).
            android.os.Bundle args = ((TtsCommand.Initialize) action).args;
            this.serviceConnection.isConnected.observe(owner, connected -> {
                // The screen learns what it reads (an issue, or articles of the feed) for its swipes.
                if (Boolean.TRUE.equals(connected)) {
                    // Every TRUE connection event sends the data type again: ISSUE when the
                    // arguments hold issue_cid, FEED otherwise.
                    setState(new RadioEvent.RadioTypeDetected(args.getString("issue_cid") != null
                            ? app.radio.model.RadioDataType.ISSUE : app.radio.model.RadioDataType.FEED));
                }
                if (Boolean.TRUE.equals(connected) && args.getString("issue_cid") != null && args.getString("issue_date") != null) {
                    // This re-enters handleViewAction. LanguageChanged is built with the cid as
                    // voiceName and the date as languageCode, so it becomes prepareFromMediaId
                    // with the cid, plus issue_date set to the date in the extras. It does nothing
                    // while the controller is still missing.
                    handleViewAction(new TtsCommand.LanguageChanged(args.getString("issue_cid"), args.getString("issue_date")));
                }
            });
            // No working text-to-speech engine: the screen has the user install its data.
            this.serviceConnection.ttsCheckRequested.observe(owner, check -> {
                // The install request is made only when the owner is a RadioFragment; other owners
                // ignore the request.
                if (Boolean.TRUE.equals(check) && owner instanceof RadioFragment) {
                    ((RadioFragment) owner).startTtsInstall(10001);
                }
            });
            return;
        }
        if (action instanceof TtsCommand.ForceEnglish) {
            // This goes through the connection itself, not the transport controls, so it works
            // before a controller exists.
            this.serviceConnection.sendCommand(((TtsCommand.ForceEnglish) action).command, null);
            return;
        }
        // Every command below needs transport controls; without them the action is dropped
        // silently.
        MediaControllerCompat.TransportControls controls = this.getMediaController();
        if (controls == null) {
            return;
        }
        if (action instanceof TtsCommand.LanguageChanged) {
            TtsCommand.LanguageChanged language = (TtsCommand.LanguageChanged) action;
            android.os.Bundle extras = new android.os.Bundle();
            extras.putString("issue_date", language.languageCode);
            controls.prepareFromMediaId(language.voiceName, extras);
        } else if (action == TtsCommand.Stop.INSTANCE) {
            controls.stop();
        } else if (action == TtsCommand.Start.INSTANCE) {
            // Start toggles: while the state flow holds START it pauses, otherwise it plays.
            if (this.playbackState.getValue() == RadioViewState.START) {
                controls.pause();
            } else {
                controls.play();
            }
        }
    }

    /** Player buttons and seeks: next/previous article, 15 seconds forward/back, seek to a position in ms. */
    public final void serviceRadioAction(RowType action) {
        MediaControllerCompat.TransportControls controls = this.getMediaController();
        if (controls == null) {
            return;
        }
        // The position in ms comes from the last progress value, initially 0. The singleton kinds
        // are compared by identity, so only their INSTANCE objects match.
        long position = this.playbackProgress.getValue().mills;
        if (action == RowType.AdRow.INSTANCE) {
            controls.skipToNext();
        } else if (action == RowType.EmptyRow.INSTANCE) {
            controls.skipToPrevious();
        } else if (action == RowType.DividerRow.INSTANCE) {
            controls.seekTo(position + 15000L);
        } else if (action == RowType.TitleRow.INSTANCE) {
            // Example: at 10000 ms, the back-seek gives max(0, -5000), which is 0. The forward
            // seek has no upper clamp, so a target past the end is requested as it is.
            controls.seekTo(Math.max(0L, position - 15000L));
        } else if (action == RowType.LoadingRow.INSTANCE) {
            controls.pause();
        } else if (action instanceof RowType.PositionedRow) {
            controls.seekTo(((RowType.PositionedRow) action).position);
        } else if (action instanceof RowType.IndexedRow) {
            // The index is passed to seekTo just as a position would be. SpacerRow, ErrorRow and
            // MoreRow match no branch and do nothing.
            controls.seekTo(((RowType.IndexedRow) action).index);
        }
    }

    /** The articles the radio reads, which the table-of-contents button lists; null before they load. */
    public final java.util.List getTableOfContents() {
        return this.articleList;
    }

    /** The loaded articles and the focused one as a playlist, or null before the articles load. */
    public final radio.RadioPlaylist getPlaylist() {
        if (this.articleList == null) {
            return null;
        }
        radio.RadioPlaylist playlist = new radio.RadioPlaylist();
        playlist.radioArticles.addAll(this.articleList);
        // A new playlist is built on every call. A focusedIndex of -1 becomes current index 0, and
        // 3 stays 3.
        playlist.setCurrentIndex(Math.max(this.focusedIndex, 0));
        return playlist;
    }

    /** Null until the connection has its controller: the lazy value is read only then, so an early call doesn't keep null. */
    public final MediaControllerCompat.TransportControls getMediaController() {
        return this.serviceConnection.mediaController != null ? (MediaControllerCompat.TransportControls) this.mediaController.getValue() : null;
    }

    public final void sendSideEffect(SideEffect sideEffect) {
        // This uses the same channel as the RadioPlaybackState overload, so collectors of
        // sectionFlow receive both kinds.
        eventing.EventPublisher.publish(this.sectionRequests, extensions.CoroutineExtensions.scopeOf((ViewModel) this), sideEffect);
    }

    /** Playback position of the current article, in seconds. */
    public int currentPosition;

    /** Sends a playback state to the radio screen through the same channel as the side effects. */
    public final void sendSideEffect(RadioPlaybackState state) {
        eventing.EventPublisher.publish(this.sectionRequests, extensions.CoroutineExtensions.scopeOf((ViewModel) this), state);
    }

    /** A playback change from the player, passed on to the radio screen. */
    public final void onEvent(RadioPlaybackState state) {
        sendSideEffect(state);
    }

    public final void sendEvent(ReadingEvent event) {
        // This overload writes to articleRequests, while the RadioEvent overload of the same name
        // sets LiveData. The argument's static type therefore chooses the destination.
        eventing.EventPublisher.publish(this.articleRequests, extensions.CoroutineExtensions.scopeOf((ViewModel) this), event);
    }

    /** The episode of the radio item that plays, once its details are loaded. */
    public RadioDetails.Episode episode;
    /** Index of the radio item the screen was last told of; -1 before the first. */
    public int currentIndex = -1;
    /**
     * Built during construction from the app component's context, so that component must be
     * available whenever this view model is created.
     */
    public final app.core.ResourceProvider resourceLoader = new app.core.ResourceProvider(app.di.AppComponent3.getInstance().context);
    public final androidx.lifecycle.MutableLiveData<RadioPlaybackState> radioState = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<RadioEvent> radioEvents = new androidx.lifecycle.MutableLiveData<>();

    public final void updateState(RadioPlaybackState state) {
        // setValue has to be called on the main thread, unlike setState's postValue.
        radioState.setValue(state);
    }

    public final void sendEvent(RadioEvent event) {
        radioEvents.setValue(event);
    }

    /** The radio screen's latest data event, such as new radio data for the issue being read. */
    public final androidx.lifecycle.MutableLiveData<RadioEvent> state = new androidx.lifecycle.MutableLiveData<>();

    /** Publishes the event to the screen; callable from any thread. */
    public final void setState(RadioEvent event) {
        // postValue may be called from any thread but coalesces: if several events post before the
        // main thread runs, observers see only the last one.
        this.state.postValue(event);
        // screenEvents has no replay and 16 buffered slots with DROP_OLDEST, so tryEmit never
        // fails. A slow collector loses the oldest events beyond 16, and an event emitted while
        // nothing collects is lost.
        this.screenEvents.tryEmit(event);
    }

    /** The screen's events as the radio screen's renderer (RadioScreenStateCollector) takes them. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<RadioEvent> screenEvents =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    /** The entries of the radio screen's menu, or null while it has none. */
    public java.util.ArrayList<menu.ToolbarMenuItem> menuItems;
}
