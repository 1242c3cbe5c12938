/*
 * Renders one article as a scrolling native view and keeps its header, body, access buttons,
 * comments, stats and translation state in step with the article and the reader's access.
 * bindArticle is the entry point. It resets per-article state, picks the cover image, lays out the
 * header and wires the comment and vote area. It then runs updateHeaderViews, renderArticleBody
 * and updateButtonVisibility in that order, and finally starts a translation, records the read, or
 * fetches the full article. Paid-access decisions draw on loadState, the combined profile,
 * subscription, bundle and account state, and hasPremiumAccess, hasSubscriptionAccess and
 * hasBundleAccess return false while its data is null. Network work is split over four disposable
 * groups; each is cleared before reuse, and releaseResources clears them all.
 */
package com.evsanor.pressreader.android.reading.nativeflow;

import actions.ImageSelectedListener;
import ads.AdViewFactory;
import ads.AdPlacement;
import ads.AdSlotRegistry;
import ads.AdSlot;
import analytics.ArticleEvent;
import analytics.UiDescriptor;
import articles.ArticleLoader;
import app.api.ResponseMappers;
import layouts.AdapterContext;
import articleview.BillingManager;
import text.TextViewUtils;
import subscriptions.Subscription;
import bus.RxBus;
import callbacks.BundleResultObserver;
import callbacks.PaywallClickListener;
import clicks.HeaderImageClickListener;
import app.core.SubscriptionState;
import common.CommentsFeature;
import common.PurchaseFlow;
import app.core.ReachabilityManager;
import app.core.Resource;
import common.UserNotification;
import config.AppConfig;
import consumers.DelegatingConsumer;
import app.links.Article;
import app.links.RelatedLink;
import content.ImageItemView;
import content.ImageRef;
import content.ImageSize;
import app.links.Issue;
import app.links.ItemView;
import app.links.LinkRelation;
import app.links.Person;
import coordination.BundleStateCombiner;
import coordination.ParallaxScrollHandler;
import coordinator.ToolbarCoordinator;
import app.util2.FeatureFlags;
import dispatch.BadgeClickListener;
import app.callbacks2.DispatchingConsumer;
import errors.ErrorConsumer;
import events.ServiceChange;
import events.UserChangedEvent;
import app.callbacks.LoadErrorConsumer;
import filters.EventFilters;
import filters.TagClickListener;
import flow.AdEventCallback;
import flow.AdLoadCallback;
import flow.DetailsButtonListener;
import flow.DetailsConsumer;
import flow.DetailsInfoListener;
import display.DisplayMode;
import app.trial.GalleryDismissListener;
import flow.LiveDataConsumer;
import flow.PurchaseErrorHandler;
import flow.SourceLogoTarget;
import flow.TranslationAware;
import gallery.GalleryAdapter;
import gestures.DoubleTapListener;
import gestures.ScrollCoordinator;
import handlers.FontStyleObserver;
import helpers.CommonUtils;
import highlight.SearchHighlighter;
import images.ImageLoader;
import imagesource.ImageSources;
import imaging.ImageUtils;
import injection.AdViewFactoryProvider;
import app.di.AppComponent3;
import loaders.ArticleLoadedConsumer;
import app.actions.ArticleActions;
import observers.ArticleCallback;
import observers.UserEventObserver;
import parsers.ProfileParsers;
import profile.ProfileRepository;
import profiles.FollowStatus;
import profiles.UserProfile;
import results.TranslationSuccessConsumer;
import app.books.ServiceCacheManager;
import display.ArticleDisplayOptions;
import app.callbacks.SubscriptionManager;
import textevents.ArticleTextListener;
import textlinks.LinkUtils;
import analytics2.AnalyticsTracker;
import tracking.ArticleTracker;
import transforms.HeaderImageTransformation;
import translation.SettingsViewModel;
import translation.TranslationScreen;
import tuples.Quadruple;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;
import com.evsanor.pressreader.android.core.layout.ArticleSource;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.nativeflow.views.RelatedStoriesView;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;
import com.evsanor.pressreader.android.reading.simple.ArticleGallery;
import com.evsanor.pressreader.android.reading.simple.ArticleImages;
import com.evsanor.pressreader.android.reading.simple.ArticleLayoutBase;
import com.evsanor.pressreader.android.view.ArticleText;
import com.evsanor.pressreader.android.view.AvatarView;
import com.evsanor.pressreader.android.view.ParallaxOverScrollView;
import com.evsanor.pressreader.android.view.ParallaxScrollView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import io.reactivex.internal.operators.flowable.FlowableFilter;

/**
 * Article detail view built on ArticleLayoutBase. The base class supplies article, coverImage,
 * issueDocument and serviceName, which this class reads and writes. It implements TranslationAware
 * so the shown language can be switched through loadArticleTranslation and read back through
 * getTranslatedLanguageIso.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
public class ArticleDetailsView extends ArticleLayoutBase implements TranslationAware {
    /** Half-transparent black behind the article popup. */
    public static final ColorDrawable BACKGROUND_DRAWABLE;

    static {
        // Integer.MIN_VALUE is 0x80000000 as an ARGB colour: alpha 0x80 (128 of 255) over zero
        // red, green and blue, which gives the half-transparent black.
        BACKGROUND_DRAWABLE = new ColorDrawable(Integer.MIN_VALUE);
    }

    // ARGB 0x1a000000 is black at alpha 26 of 255, about 10 percent. setImageTint draws it over
    // the header image with SRC_OVER, so bright covers are dimmed slightly.
    public static final ColorDrawable imageTintOverlay = new ColorDrawable(0x1a000000);

    // Caps the width of body and related-story images at 630 dp, converted to pixels once when the
    // class loads. With a density of 2 this is 1260 px, so on a 1080 px wide screen the screen
    // width is the smaller value and wins.
    public static final int maxContentWidth = (int) (630 * FeatureFlags.density);

    // Set by bindArticle or setMode. SmartFlow changes the paths taken by shouldHideContent,
    // needsLoginPrompt, updateHeaderViews and isNewspaperLocked.
    public DisplayMode mode;
    public FollowStatus followStatus;
    // Non-null while a translation is requested or shown. loadArticleTranslation sets it,
    // restoreOriginalArticle clears it, and updateTranslationBar and getTranslatedLanguageIso read
    // it.
    public ArticleDisplayOptions.DisplayMode translationRequest;
    // Kept so showImageGallery can refuse to open a second gallery while this one is still
    // showing.
    public Dialog galleryDialog;
    public Listener listener;
    // Scroll extent reported by getReadingMapMaxScroll until the scroll container's first child
    // has a non-zero height.
    public int fallbackMaxScroll;
    public RawCommentsThreadView commentsThreadView;
    // Article images not yet placed elsewhere. bindArticle and restoreOriginalArticle copy them
    // from the article. The cover and the images woven into the body are then removed, and what
    // remains is handed to articleImages.show.
    public ArrayList<ItemView> imageItems;
    // Images woven between body blocks. Null means they have not been chosen yet.
    // renderArticleBody fills the list once and reuses it on later renders until bindArticle or
    // restoreOriginalArticle resets it to null.
    public ArrayList<ItemView> flowImageItems;
    // Views that display article.inlineImages; releaseResources clears their Glide loads through
    // ImageLoader.
    public LinkedList<ImageView> inlineImageViews;
    // Every image view added to the body during the current render. The gesture listener checks
    // these so a double tap on an image does not close the article.
    public ArrayList<ImageView> contentImageViews;
    // Purchase flow opened by openPaywall. It is kept so releaseResources can dispose it.
    public PurchaseFlow pendingLoader;
    public String explicitHashtag;
    // The article as first bound. loadArticleTranslation compares the requested language with it,
    // and restoreOriginalArticle switches back to it.
    public Article originalArticle;
    // Cover image of the original article, restored together with it.
    public ItemView originalImage;
    public Service service;
    public BillingManager voteHelper;
    // Set once loadArticleFromNetwork starts. It lets updateButtonVisibility show the progress
    // view even for content that is not locked.
    public boolean loadRequested = false;
    // Holds the full-article network load. It is cleared before each new load so only the newest
    // result arrives.
    public final io.reactivex.disposables.CompositeDisposable loadDisposables = new io.reactivex.disposables.CompositeDisposable();
    // Holds the translation request. It is cleared before each new request so a slower earlier
    // language cannot overwrite a later choice.
    public final io.reactivex.disposables.CompositeDisposable articleDisposables = new io.reactivex.disposables.CompositeDisposable();
    // Holds the event-bus listeners from the constructor and onAttachedToWindow, plus the author
    // follow-status request made in bindArticle.
    public final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    // Holds the combined access-state stream. bindArticle clears it before subscribing for the new
    // article.
    public final io.reactivex.disposables.CompositeDisposable statsDisposables = new io.reactivex.disposables.CompositeDisposable();
    // Together with the showHashtags config, enables the hashtag line in updateTitleVisibility.
    public boolean newspaperMode = false;
    // Translation results keyed by a kotlin Pair of article id and language, with values being
    // Resources whose data is a Boolean. loadArticleTranslation reads it; stateCache refers to the
    // same map.
    public final HashMap cachedResults = new HashMap<>();
    // Records whether the current press went down on the header image, a body image or the vote
    // area. A double tap closes the article only when the resource flag allows it and the press
    // did not land on one of those views.
    public final DoubleTapListener gestureListener = new DoubleTapListener() {
        public boolean handled;
        public final Rect bounds = new Rect();

        @Override
        public final void onDoubleTap() {
            // handled reflects the press that opened the current gesture, because onDown resets it
            // each time.
            if (getContext().getResources().getBoolean(R.bool.article_close_on_double_tap) && !handled) {
                dismissArticle();
            }
        }

        @Override
        public final void onDown(MotionEvent e) {
            // Starts each press unhandled, so an earlier hit on an image cannot block closing the
            // article later.
            handled = false;

            // The header image is checked first. The first hit returns at once, because hitTest
            // has already set handled.
            if (headerImage != null && hitTest(headerImage, e)) {
                return;
            }

            if (contentImageViews != null) {
                for (ImageView view : contentImageViews) {
                    if (hitTest(view, e)) {
                        return;
                    }
                }
            }

            // The vote area is checked last; its result is not needed here because hitTest records
            // any hit in handled.
            View view = findViewById(R.id.vote_root_view);
            if (view != null) {
                hitTest(view, e);
            }
        }

        // Fills the shared bounds Rect with the view's visible rectangle in global coordinates and
        // tests the event's x and y against it. A hit sets handled and returns true. A single Rect
        // is reused for every check.
        public final boolean hitTest(View view, MotionEvent e) {
            view.getGlobalVisibleRect(bounds);
            if (bounds.contains((int) e.getX(), (int) e.getY())) {
                handled = true;
                return true;
            }

            return false;
        }

        @Override
        public final void onTap() {
        }
    };
    // True when the article has a Continuation link. bindArticle sets it and
    // updateButtonVisibility reads it to decide whether to show the read-more button.
    public boolean hasContinuation = false;
    // Font-style changes from the event bus are posted here by onAttachedToWindow.
    // FontStyleObserver consumes them only while the view's lifecycle owner is active.
    public final MutableLiveData<TextViewUtils.StyleChanged> userEvents = new MutableLiveData<>();
    // Receives the combined profile, subscription, bundle and account state from the stream built
    // in bindArticle. BundleResultObserver consumes it on the view's lifecycle.
    public final MutableLiveData<Resource<Quadruple<UserProfile, List<Subscription>, List<Bundle>, SubscriptionState>>> bundleResults =
            new MutableLiveData<>();
    public AdViewFactory adViewFactory;
    public SubscriptionManager dataSource;
    public ProfileRepository profileRepository;
    public ServiceCacheManager issueRepository;
    public AnalyticsTracker analytics;
    public AdSlotRegistry adProvider;
    public SettingsViewModel adRegistry;
    // Access state as a Quadruple: first is the user profile (its cids), second the subscriptions,
    // third the bundles and fourth the subscription state. It starts as Loading, and each access
    // check returns false while its data is null.
    public Resource<Quadruple<UserProfile, List<Subscription>, List<Bundle>, SubscriptionState>> loadState;
    public final AppConfig appConfig;
    public final ReachabilityManager sessionState;
    public final UserNotification userNotification;
    public final ArticleActions pageController;
    /** Opens the feed places the article links to. */
    public final FeedNavigator feedNavigator = new FeedNavigator(this);
    public final ArticleTracker articleTracker;
    public View scrollContainer;
    public ImageView headerImage;
    public final ImageView toolbarTint;
    public TextView titleView;
    public TextView titleOnImage;
    public TagsPanel tagsPanel;
    public final TextView hashtagView;
    public final TextView hashtagOnImageView;
    public final TextView copyrightView;
    public ArticleText articleTextView;
    public final View progressView;
    public final View signInButton;
    public final View paywallButton;
    public final View tryAgainButton;
    public final Button readMoreButton;
    public ArticleImages articleImages;
    public final View postAuthorView;
    public final AvatarView postAuthorAvatar;
    public final TextView postAuthorTitle;
    public final TextView postAuthorDate;
    public View sourceView;
    public TextView sourceByline;
    public final TextView sourceTitle;
    public final TextView postAuthorFollow;
    public TextView subTitleView;
    public final TextView articleTitle;
    public final TextView articleTitleImage;
    public final TextView statsMore;
    public final View statsMoreParent;
    public final TextView statsComments;
    public final View statsCommentsParent;
    public final View statsSeparator;
    public final View statsContainer;
    public final TranslationBadgeView translationBadge;
    public LinearLayout contentLayout;
    public final Toolbar toolbar;
    public final View headerView;
    public View translationDisclaimer;
    public final RelatedStoriesView relatedStories;

    // Resolves every dependency from the AppComponent3 singleton, inflates the layout chosen by
    // getLayoutId and binds the views. When a toolbar is passed in, the hashtag and title views
    // are looked up inside it; otherwise they are looked up in this layout. Listeners and LiveData
    // observers are then tied to viewLifecycleOwner.
    public ArticleDetailsView(Context context, AttributeSet attrs, Toolbar toolbar,
                              View headerView, LifecycleOwner viewLifecycleOwner) {
        super(context, attrs);

        // Bridges UserChangedEvent from the bus into LiveData, so UserEventObserver runs only
        // while the lifecycle owner is active.
        MutableLiveData userChanges = new MutableLiveData<>();
        AppComponent3 component = AppComponent3.getInstance();
        adViewFactory = AdViewFactoryProvider.create(component.context, component.getConfig());
        dataSource = component.getSubscriptionManager();
        profileRepository = new ProfileRepository(component.context);
        issueRepository = component.getSubscriptionCache();
        analytics = component.analyticsTracker;
        adProvider = component.adSlots;
        adRegistry = component.translations;
        loadState = new Resource.Loading<>();
        appConfig = AppComponent3.getInstance().getConfig();
        sessionState = AppComponent3.getInstance().getReachabilityManager();
        userNotification = AppComponent3.getInstance().userNotification();
        pageController = AppComponent3.getInstance().getArticleActions();
        articleTracker = new ArticleTracker(new UiDescriptor("Articles", 1), analytics);

        // Inflation must happen before any findViewById below. The themed wrapper gives the
        // inflated views the light theme whatever the host's theme is. getLayoutId is overridable,
        // so PopupArticleDetailsView inflates its own layout here.
        LayoutInflater.from(themedContext(context)).inflate(getLayoutId(), this);

        findViewById(R.id.details_tint);
        scrollContainer = findViewById(R.id.scroll_container);

        headerImage = findViewById(R.id.image);
        toolbarTint = findViewById(R.id.image_toolbar_tint);
        titleView = findViewById(R.id.title);
        titleOnImage = findViewById(R.id.title_onimage);
        tagsPanel = findViewById(R.id.tags_panel);
        // In toolbar mode the hashtag lives in the host's toolbar rather than this layout.
        hashtagView = (toolbar == null ? findViewById(R.id.hashtag) :
                toolbar.findViewById(R.id.hashtag));
        hashtagOnImageView = findViewById(R.id.hashtag_onimage);
        copyrightView = findViewById(R.id.copyright);
        articleTextView = findViewById(R.id.text);

        progressView = findViewById(R.id.progress);
        signInButton = findViewById(R.id.sign_in_button);
        paywallButton = findViewById(R.id.paywall_button);
        tryAgainButton = findViewById(R.id.try_again_button);
        readMoreButton = findViewById(R.id.read_more_button);
        articleImages = findViewById(R.id.articleImages);
        postAuthorView = findViewById(R.id.post_author);
        postAuthorAvatar = findViewById(R.id.post_author_avatar);
        postAuthorTitle = findViewById(R.id.post_author_title);
        postAuthorDate = findViewById(R.id.post_author_date);
        sourceView = findViewById(R.id.source);
        sourceByline = findViewById(R.id.source_byline);
        sourceTitle = findViewById(R.id.source_title);
        postAuthorFollow = findViewById(R.id.post_author_follow);
        subTitleView = findViewById(R.id.subTitle);
        articleTitle = toolbar == null ? findViewById(R.id.article_title) :
                toolbar.findViewById(R.id.article_title);
        articleTitleImage = toolbar == null ? findViewById(R.id.article_title_img) :
                toolbar.findViewById(R.id.article_title_img);
        statsMore = findViewById(R.id.stats_more);
        statsMoreParent = findViewById(R.id.stats_more_parent);
        statsComments = findViewById(R.id.stats_comments);
        statsCommentsParent = findViewById(R.id.stats_comments_parent);
        statsSeparator = findViewById(R.id.stats_separ);
        statsContainer = findViewById(R.id.stats_container);
        translationBadge = findViewById(R.id.article_translation_badge_view);

        TextViewUtils styles = TextViewUtils.INSTANCE;
        TextView title = titleView;
        TextView subtitle = subTitleView;
        io.reactivex.disposables.CompositeDisposable w = subscriptions;
        // Passing null as the third view styles only the title and subtitle.
        styles.applyTextStyles(title, subtitle, null);

        if (titleOnImage != null) {
            styles.applyOnImageStyle(titleOnImage);
        }

        if (sourceByline != null) {
            styles.applyCaptionStyle(sourceByline);
        }

        if (sourceTitle != null) {
            styles.applyHeadingStyle(sourceTitle);
        }

        if (copyrightView != null) {
            styles.applyCaptionStyle(copyrightView);
        }

        contentLayout = findViewById(R.id.article_content);

        // Image taps in the image strip are routed back to this view.
        articleImages.setListener(new ImageSelectedListener(this, 19));

        applyFontSettings();

        // Uses the supplied toolbar when there is one, otherwise the layout's own. The navigation
        // icon and click listener below are set on whichever is chosen.
        this.toolbar = toolbar != null ? toolbar : findViewById(R.id.toolbar);
        this.headerView = headerView;
        // A popup shows a close icon. Otherwise the back arrow is tinted white with SRC_ATOP,
        // which recolours the drawable's opaque pixels only.
        if (isPopupLayout()) {
            this.toolbar.setNavigationIcon(R.drawable.ic_close);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
            drawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
            this.toolbar.setNavigationIcon(drawable);
        }

        this.toolbar.setNavigationOnClickListener(new com.appboy.ui.inappmessage.c_2(this, 25));
        translationDisclaimer = findViewById(R.id.translation_disclaimer);
        relatedStories = findViewById(R.id.related_stories);

        // The layout must contain the translation disclaimer with tv_show_original inside it. The
        // link is underlined with a paint flag rather than a span.
        TextView showOriginal = translationDisclaimer.findViewById(R.id.tv_show_original);
        showOriginal.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        showOriginal.setOnClickListener(new com.appboy.ui.inappmessage.b_2(this, 20));

        signInButton.setOnClickListener(new com.appboy.ui.inappmessage.views.a_2(this, 19));
        tryAgainButton.setOnClickListener(new DetailsButtonListener(this, 0));
        paywallButton.setOnClickListener(new PaywallClickListener(this, 21));

        translationDisclaimer.findViewById(R.id.iv_translated_info).setOnClickListener(new DetailsInfoListener(this, 0));

        // All three observers are bound to viewLifecycleOwner, so their callbacks stop once that
        // lifecycle is destroyed.
        userChanges.observe(viewLifecycleOwner, new UserEventObserver(this, 9));
        userEvents.observe(viewLifecycleOwner, new FontStyleObserver(this, 11));
        bundleResults.observe(viewLifecycleOwner, new BundleResultObserver(this, 12));

        // When hyphenation is disabled in config, it is turned off for the three header texts;
        // addParagraph and the image captions do the same for body text.
        if (AppComponent3.getInstance().getConfig().community.disableHyphenation) {
            articleTitle.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
            subTitleView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
            titleView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }

        // Bus events are moved to the main thread before they are written into LiveData or touch
        // views.
        w.add(RxBus.instance.listen(UserChangedEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LiveDataConsumer(userChanges, 0)));
        io.reactivex.Flowable serviceChanges = RxBus.instance.listen(ServiceChange.class);
        // FlowableFilter with EventFilters.SERVICE_CHANGED lets only matching ServiceChange events
        // reach DetailsConsumer.
        w.add(new FlowableFilter<>(serviceChanges, EventFilters.SERVICE_CHANGED).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DetailsConsumer(this, 0)));
    }

    // Picks one of three paid-access routes. The condition groups as (requiresSubscription &&
    // canShowComments) || isBlockedAccess. When it holds, the bundles screen opens with the
    // profile's cids. Otherwise, if config requires sign-in, the sign-in screen opens. Failing
    // both, a purchase flow for the issue's cid is shown in a dialog. For example, with
    // requiresSubscription true, canShowComments false and no blocked access, the first branch is
    // skipped.
    public static void openPaywall(ArticleDetailsView comp) {
        if (comp.requiresSubscription() && comp.canShowComments() || comp.isBlockedAccess()) {
            // This reads loadState.getData().first, so the bundles route needs loaded access data.
            ArrayList<String> cids = new ArrayList<>(comp.loadState.getData().first.cids);
            android.os.Bundle args = new android.os.Bundle();
            args.putStringArrayList("cids", cids);

            comp.getPageController().openBundles(comp.getDialogRouter(), args);
        } else if (comp.appConfig.account.signInRequired) {
            comp.getPageController().openSignIn(comp.getContext());
        } else {
            (comp.pendingLoader = AppComponent3.getInstance().purchaseFlow(ArticleActions.getActivity(comp.getContext())))
                    .init(comp.article.issue.getCid(), comp.service);
            PurchaseFlow flow = comp.pendingLoader;
            // Callbacks and options are set before show so the first result is delivered to them.
            // closeOnFinish closes the flow after it finishes.
            flow.options.showInDialog = true;
            flow.onSuccess = new DelegatingConsumer(comp, 14);
            flow.closeOnFinish = true;
            flow.onCancel = new ArticleCallback(comp, 13);
            flow.onError = new PurchaseErrorHandler(comp);
            flow.show();
        }
    }

    // Formats the issue date with the date_format_2 template in the default locale. Articles
    // without an issue use their source's date instead.
    private String getDate() {
        String template = getResources().getString(R.string.date_format_2);
        Article article = this.article;
        Issue issue = article.issue;
        return issue != null
                ? issue.getFormattedDate(template, Locale.getDefault())
                : article.source.formatDate(template, Locale.getDefault());
    }

    // Height of the window's visible display frame. When that frame is empty the display's full
    // pixel height is used instead, so callers never get zero from an unset frame.
    private int getImageMaxHeight() {
        Rect rect = new Rect();
        ArticleActions.getActivity(getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        return height == 0 ? getResources().getDisplayMetrics().heightPixels : height;
    }

    // Requires the source title to sit in a LinearLayout, because its layout params are cast to
    // LinearLayout.LayoutParams. Does nothing when that view is absent.
    private void setSourceTitleMargin(int margin) {
        View sourceTitle = this.sourceTitle;
        if (sourceTitle != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    sourceTitle.getLayoutParams();
            params.topMargin = margin;
            this.sourceTitle.setLayoutParams(params);
        }
    }

    // True for a loaded article when config enables restricted preview. It does not consider the
    // reader's access; isBlockedAccess adds that.
    public final boolean isRestrictedPreview() {
        return hasArticle() && appConfig.articles.restrictedPreview;
    }

    // Restricted preview for a reader without premium access. While loadState has no data,
    // hasPremiumAccess is false, so this is true.
    public final boolean isBlockedAccess() {
        return hasArticle() && appConfig.articles.restrictedPreview && !hasPremiumAccess();
    }

    // True for a loaded article whose configured access level is RequiresSubscription.
    public final boolean requiresSubscription() {
        return hasArticle() &&
                appConfig.articles.accessLevel == AppConfig.AccessLevel.RequiresSubscription;
    }

    // Decides whether the body is cut down to a one-block preview, in three ways. SmartFlow hides
    // only when the article lacks full content. Bookmarks reader mode gates paid articles on
    // loaded access. Any other mode hides paid articles until bundle, subscription or premium
    // access is known. For example, in Bookmarks mode with RequiresSubscription and
    // canShowComments true, a successful loadState showing no premium and no subscription but a
    // matching bundle returns false, while a Loading state returns true.
    public final boolean shouldHideContent() {
        if (mode == DisplayMode.SmartFlow) {
            return !article.hasFullContent();
        } else if (appConfig.reading.readerMode == AppConfig.ReaderMode.Bookmarks) {
            if (requiresSubscription() && (canShowComments() || isRestrictedPreview())) {
                // Until the access state has loaded successfully, gated content stays hidden.
                if (AppUtils.isSuccessResult(loadState)) {
                    if (isRestrictedPreview() && hasPremiumAccess()) {
                        return false;
                    }

                    if (requiresSubscription() && loadState.getData() != null &&
                            loadState.getData().fourth.hasSubscription()) {
                        return false;
                    }

                    if (canShowComments() && (hasBundleAccess() || hasSubscriptionAccess())) {
                        return false;
                    }
                }

                // Gated, with access not yet loaded or no grant found.
                return true;
            } else {
                return !article.hasFullContent();
            }
        } else {
            // Groups as (requiresSubscription && canShowComments) || isRestrictedPreview.
            if (requiresSubscription() && canShowComments() || isRestrictedPreview()) {
                if (AppUtils.isSuccessResult(loadState)) {
                    return !(hasBundleAccess() || hasSubscriptionAccess() || hasPremiumAccess());
                }
                return true;
            } else {
                // Without any gate the body is hidden only for partial articles, which then show
                // the preview.
                return !article.hasFullContent();
            }
        }
    }

    // Opens a full-screen gallery of all the article's images, starting at the tapped item's index
    // in article.getImages(). A null item does nothing, and so does a tap while a gallery is
    // already showing.
    public final void showImageGallery(ItemView itemView) {
        if (itemView != null &&
                (galleryDialog == null || !galleryDialog.isShowing())) {
            galleryDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
            ArticleGallery gallery = new ArticleGallery(getContext(), null);
            galleryDialog.setContentView(gallery);
            // The dismiss listener receives the gallery, so it can act on it when the dialog
            // closes.
            galleryDialog.setOnDismissListener(new GalleryDismissListener(gallery, 1));
            List<ItemView> imageItems = article.getImages();
            gallery.setAdapter(new GalleryAdapter(gallery, imageItems, issueDocument));
            gallery.setCurrentItem(imageItems.indexOf(itemView));
            galleryDialog.show();
        }
    }

    // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context. A missing handler
    // is reported and swallowed.
    public final void openLink(String url) {
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException e) {
            logging.Logger2.report(e);
        }
    }

    /** The views' background before an article's own colour is known: transparent. */
    public static final android.graphics.drawable.ColorDrawable defaultBackground = new android.graphics.drawable.ColorDrawable(0);

    // Opens the image link's URL with the same new-task flag as openLink(String).
    public final void openLink(ImageRef link) {
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.linkUrl));
        getContext().startActivity(urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // Switches the body to the requested language. If that language is the original's and the
    // original is complete, the original is restored without a request. Otherwise the listener is
    // told at once, using a cached true result when one exists and Loading otherwise. The previous
    // translation request is cancelled, and a translation is taken from ArticleLoader.TRANSLATIONS
    // or fetched from articles/GetArticle. Results arrive on the main thread at
    // TranslationSuccessConsumer, and failures at ErrorConsumer.
    @Override
    public final void loadArticleTranslation(ArticleDisplayOptions.DisplayMode requested) {
        Article original = originalArticle;
        if (original != null && !original.partial && original.language.equals(requested.language)) {
            restoreOriginalArticle();
            // The restored original is reported as Loading, which clears the badge state for it.
            listener.onTranslationChanged(new Resource.Loading<>(), article);
            return;
        }

        Resource cachedRes = (Resource) cachedResults.get(new kotlin.Pair<>(article.getId(), requested.language));

        // Only a cached result whose data is true is passed on as it is.
        if (cachedRes != null && (Boolean) cachedRes.getData()) {
            listener.onTranslationChanged(cachedRes, article);
        } else {
            listener.onTranslationChanged(new Resource.Loading<>(), article);
        }

        // Recorded before the request, so the disclaimer and getTranslatedLanguageIso reflect the
        // pending language.
        translationRequest = requested;
        // Cancels any earlier translation request so its late result cannot land.
        articleDisposables.clear();

        Service service = this.service;
        String key = String.valueOf(article.getId());
        String language = requested.language;
        io.reactivex.Single request = null;
        // Reuse an already loaded translation when there is one
        for (Object item : ArticleLoader.TRANSLATIONS) {
            ArticleLoader.CachedTranslation cached = (ArticleLoader.CachedTranslation) item;
            if (cached.language.equals(language) && cached.article.getId().equals(key)) {
                request = io.reactivex.Single.just(cached.article);
                break;
            }
        }
        if (request == null) {
            // Requests the article with key, options, lng and useContentProxy parameters from the
            // service's API.
            RequestBuilder apiRequest = new RequestBuilder(service, "articles/GetArticle");
            apiRequest.addParam("key", key);
            apiRequest.addParam("options", "1");
            apiRequest.addParam("lng", language);
            apiRequest.addParam("useContentProxy", "true");
            // Response mapping runs on the computation scheduler; ArticleCallback runs after a
            // successful mapping with the language.
            io.reactivex.Single response = apiRequest.execute().observeOn(io.reactivex.schedulers.Schedulers.computation());
            io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(response, ResponseMappers.ARTICLE);
            request = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(mapped, new ArticleCallback(language, 9));
        }

        // Success and error handlers touch views, so delivery moves to the main thread. The
        // observer is kept in articleDisposables so the next request or releaseResources can
        // cancel it.
        io.reactivex.Single scheduled = request.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(new TranslationSuccessConsumer(this, requested, 12),
                new ErrorConsumer(this, requested, 10));
        scheduled.subscribe(observer);
        articleDisposables.add(observer);
    }

    public final void updateHeaderViews() {
        if (article.getTitle(true) != null && article.getTitle(true).text != null
                && !TextUtils.isEmpty(article.getTitle(true).text)) {
            updateTitles();
        } else {
            titleView.setVisibility(GONE);
            titleOnImage.setVisibility(GONE);
        }
        if (article.subtitle != null && article.subtitle.text != null && !TextUtils.isEmpty(article.subtitle.text)) {
            Spannable spannableTitle = formatText(article.subtitle.text);
            subTitleView.setText(spannableTitle);
            subTitleView.setVisibility(VISIBLE);
        } else {
            subTitleView.setVisibility(GONE);
        }

        // Resets the 22 dp gap above the source title. The branches below set it to 0 when a logo
        // replaces the title text.
        setSourceTitleMargin((int) (22 * FeatureFlags.density));
        boolean v = appConfig.articles.showSourceInfo;
        // The source block is hidden when there is no issue and either source info is switched off
        // or there is no source. For example, an issue-less article with a source and
        // showSourceInfo on falls through to the next branch.
        if (article.issue == null && (!v || article.source == null)) {
            sourceView.setVisibility(View.GONE);
        } else if (hasByline()
                || mode != DisplayMode.SmartFlow) {
            if (sourceView != null) {
                sourceView.setVisibility(View.VISIBLE);
            }

            if (sourceByline != null) {
                if (hasByline()) {
                    // Gives "byline · date". The byline is then linkified so web addresses in it
                    // become tappable.
                    String text = article.getByline().text + " \u00b7 " + getDate();
                    sourceByline.setText(text);
                    LinkUtils.linkify(sourceByline);
                } else {
                    sourceByline.setText(getDate());
                }
            }

            // The title or logo is filled in here only when hasSourceLogo is false and the title
            // view is visible.
            if (!hasSourceLogo() && sourceTitle != null && sourceTitle.getVisibility() == View.VISIBLE) {
                sourceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                sourceTitle.setText(article.issue != null ?
                        article.issue.getTitle() : article.source.getName());

                // Picks the logo source in order: the issue's logo file on disk, then its logo URL
                // at 24 dp, then (when newspaper-locked or issue-less) the app logo tinted with
                // colorPrimary. The logo replaces the title text and drops the top margin.
                if (!isNewspaperLocked() && article.issue != null) {
                    if (article.issue.getLogo() != null
                            && article.issue.getLogo().getFile().exists()) {
                        // Catching Throwable also covers errors raised while decoding the file,
                        // such as running out of memory. The failure is logged and the text title
                        // stays.
                        try {
                            Bitmap logoBitmap = BitmapFactory.decodeFile(
                                    article.issue.getLogo().getFile().getAbsolutePath());
                            Drawable logo = new BitmapDrawable(articleTitle.getResources(), logoBitmap);
                            sourceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, logo);
                            sourceTitle.setText(null);
                            setSourceTitleMargin(0);
                        } catch (Throwable e) {
                            timber.log.Timber.e(e);
                        }

                    } else if (article.issue.hasLogoUrl()) {
                        int iconSize = (int) (24 * FeatureFlags.density);
                        String url = article.issue.getLogoUrl(iconSize);

                        // Loads the logo URL asynchronously; SourceLogoTarget receives the bitmap
                        // later.
                        com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(articleTitle.getContext()).asBitmap().load(url);
                        builder.into(new SourceLogoTarget(this));
                    }
                } else {
                    // mutate gives this drawable its own state, so tinting it does not change
                    // other users of the same resource.
                    Drawable icon = getResources().getDrawable(R.drawable.logo_toolbar).mutate();
                    TypedValue value = new TypedValue();
                    getContext().getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
                    androidx.core.graphics.drawable.DrawableCompat.setTint(icon, value.data);

                    sourceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
                    sourceTitle.setText(null);
                    setSourceTitleMargin(0);
                }
            }
        } else {
            sourceView.setVisibility(View.GONE);
        }

        if (tagsPanel != null) {
            // The tags panel is always rebound with a click listener. It is hidden when the
            // article has no tags.
            int tagsVisibility = article.tags.size() == 0 ? GONE : View.VISIBLE;
            tagsPanel.setClickable(true);
            tagsPanel.setListener(new TagClickListener(this, 11));
            tagsPanel.setTags(article.tags);
            tagsPanel.setVisibility(tagsVisibility);
        }

        if (article.copyright != null && !TextUtils.isEmpty(article.copyright.text)) {
            copyrightView.setText(article.copyright.text);
            LinkUtils.linkify(copyrightView);
        } else {
            copyrightView.setVisibility(View.GONE);
        }
    }

    // Rebuilds the body inside articleTextView from scratch. Blocks are added in order as
    // descriptions, headings, embeds or paragraphs. Inline ads go after their configured block and
    // the chosen flow images are spread evenly between blocks, with article.inlineImages appended
    // at the end. When a login prompt is due or content is hidden, only a one-block preview is
    // drawn. It relies on imageItems already holding a copy of the article's images.
    public final void renderArticleBody() {
        // Image width is the smaller of the 630 dp cap and the available width. For example,
        // min(1260, 1080) = 1080 px at density 2 on a 1080 px screen.
        int imageWidth = Math.min(maxContentWidth, getImageMaxWidth());
        try {
            if (false) {
                throw (IOException) null;
            }
            // Clears earlier children, so re-rendering after a translation or restore does not
            // duplicate the body.
            articleTextView.removeAllViews();

            // In preview mode no flow images are chosen and only one block is shown.
            boolean showChecks = needsLoginPrompt() || shouldHideContent();

            List<Person> items;
            if (showChecks) {
                List<Person> blocks = article.getBlocks();
                // The preview list holds at most one block. An article with no blocks gives an
                // empty body.
                ArrayList<Person> preview = new ArrayList<>(1);
                items = preview;
                if (!blocks.isEmpty()) {
                    // show only the first block without spans, or else the first block
                    Person plainBlock = null;
                    for (Person block : blocks) {
                        if (block.spans.isEmpty()) {
                            plainBlock = block;
                            break;
                        }
                    }
                    if (plainBlock != null) {
                        preview.add(plainBlock);
                    } else {
                        // When every block carries spans, the first block is shown through a
                        // subList view.
                        items = blocks.subList(0, 1);
                    }
                }
            } else {
                items = article.getBlocks();
            }

            if (coverImage != null) {
                // Remove selected image from body
                toggleImageSelection(coverImage);
            }

            // Rebuilt on each render, so the gesture listener sees only the views in the current
            // body.
            contentImageViews = new ArrayList<>();

            // Flow images are chosen once per binding, and only for a complete article that is not
            // in preview.
            if (flowImageItems == null && !article.partial && !showChecks) {
                flowImageItems = new ArrayList<>(imageItems.size());
                int imageStep = 1;

                int maxHeight = getImageMaxHeight();
                for (ItemView imageItem : imageItems) {
                    ImageSize size = imageItem.size;
                    // An image qualifies when its height scaled to imageWidth stays under 90
                    // percent of the window height and it is not a flat strip. For example, at
                    // 1080 px width an 800x600 image scales to 810 px, below 1800 for a 2000 px
                    // window, and 600 > 200, so it is kept. A 1000x200 banner fails because 200 is
                    // not above 250.
                    if (imageWidth * 1f / size.width * size.height < maxHeight * 0.9
                            && size.height > size.width * .25) {
                        flowImageItems.add(imageItem);
                    }

                    // Stops once there is one image fewer than blocks. For example, 4 blocks allow
                    // at most 3 flow images.
                    if (flowImageItems.size() == items.size() - imageStep) {
                        break;
                    }
                }

                // Moved images leave imageItems, so articleImages.show does not show them a second
                // time.
                for (ItemView i : flowImageItems) {
                    imageItems.remove(i);
                }
            }

            // Show article description if exists
            if (article.getDescription() != null && !TextUtils.isEmpty(article.getDescription().text)) {
                addDescription(article.getDescription());
            }

            // Blocks per image slot, with one more slot than images so none lands after the last
            // block. For example, 6 blocks and 2 images give a step of 2.
            float step = 0;
            if (flowImageItems != null && flowImageItems.size() > 0) {
                step = (items.size() * 1f) / (float) (flowImageItems.size() + 1);
            }

            float index = 0;
            int flowImageFroze = 0;
            // Block types: 1 is a description, 2 a heading, 3 an HTML embed, and anything else a
            // paragraph.
            for (int i = 0; i < items.size(); i++) {
                final Person input = items.get(i);

                if (input.type == 1) {
                    addDescription(input);
                } else if (input.type == 2) {
                    Context context = articleTextView.getContext();
                    TextView title = new TextView(context, null, 0);
                    TextViewUtils.INSTANCE.applyHeadingStyle(title);
                    title.setText(formatText(input.text));
                    int padding = (int) (16 * FeatureFlags.density);
                    // Headings get 16 dp side and bottom padding and a top padding of 20 px.
                    title.setPadding(padding, 20, padding, padding);
                    articleTextView.addView(title);
                } else if (input.type == 3) {
                    addEmbed(input);
                } else {
                    addParagraph(input);
                }

                // Ad positions are 1-based and placed after the matching block. For example,
                // inlinePosition 3 fires at i = 2, after the third block. Positions beyond the
                // block count never appear.
                List<AdSlot.Inline> placements = adProvider.getInlineAds(AdPlacement.ARTICLE);
                for (AdSlot.Inline p : placements) {
                    if (p != null && i == p.inlinePosition - 1) {
                        Context c1 = getContext();
                        FrameLayout adHolder = new FrameLayout(c1);
                        View ad = adViewFactory.create(getContext(), p,
                                AdLoadCallback.INSTANCE, AdEventCallback.INSTANCE, AdEventCallback.INSTANCE,
                                AdEventCallback.INSTANCE);
                        adHolder.addView(ad);
                        // Each ad sits in its own FrameLayout with 15 dp of padding above and
                        // below.
                        int margin = (int) (15 * FeatureFlags.density);
                        adHolder.setPadding(0, margin, 0, margin);
                        articleTextView.addView(adHolder);
                    }
                }

                // index counts the blocks drawn so far. An image is inserted whenever index /
                // step, truncated, passes the count already inserted. With step 2 and 2 images,
                // the images follow blocks 2 and 4. After block 6 the count check stops a third.
                index++;
                if (flowImageItems != null && flowImageItems.size() > 0
                        && step != 0 && (int) (index / step) > flowImageFroze
                        && flowImageFroze < flowImageItems.size()) {
                    final ItemView imageItem = flowImageItems.get(flowImageFroze++);
                    @SuppressLint("InflateParams") ViewGroup view = (ViewGroup)
                            LayoutInflater.from(themedContext(articleTextView.getContext())).
                                    inflate(R.layout.article_flow_layout_text_image, articleTextView,
                                            false);
                    ImageView imageView = view.findViewById(R.id.image);
                    // With a known width the view's height keeps the image's aspect ratio, so the
                    // layout does not jump when the bitmap arrives. Otherwise the view matches the
                    // parent's width and wraps its content.
                    if (imageWidth > 0) {
                        RelativeLayout.LayoutParams imageLayoutParams =
                                new RelativeLayout.LayoutParams(imageWidth,
                                        (int) (imageWidth * 1f / imageItem.size.width
                                                * imageItem.size.height));
                        imageView.setLayoutParams(imageLayoutParams);
                    } else {
                        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    }
                    view.setOnClickListener(new com.appboy.ui.widget.a_2(this, imageItem, 5));

                    TextView imageTitle = view.findViewById(R.id.image_title);
                    if (imageTitle != null) {
                        // The caption shows only when the image has non-empty caption text.
                        if (imageItem.caption != null && !TextUtils.isEmpty(imageItem.caption.text)) {
                            imageTitle.setText(imageItem.caption.text);
                            imageTitle.setVisibility(View.VISIBLE);
                        }
                    }

                    if (AppComponent3.getInstance().getConfig().community.disableHyphenation) {
                        imageTitle.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
                    }

                    com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(imageView);
                    // The URL is requested at imageWidth. Each flow image view is recorded so a
                    // double tap on it does not close the article.
                    String imageUrl = ImageUtils.getImageUrl(imageItem, imageWidth, true);
                    timber.log.Timber.d("Creating online url %s", new Object[]{imageUrl});
                    manager.load(imageUrl).into(imageView);
                    contentImageViews.add(imageView);

                    articleTextView.addView(view);
                }
            }

            // Inline images are appended after all blocks, skipping the one that is currently the
            // cover.
            if (article.inlineImages != null) {
                for (final ImageRef imageRef : article.inlineImages) {
                    if (!(coverImage instanceof ImageItemView) ||
                            !((ImageItemView) coverImage).image.equals(imageRef)) {
                        inlineImageViews = new LinkedList<>();
                        @SuppressLint("InflateParams") final ViewGroup view = (ViewGroup)
                                LayoutInflater.from(getContext()).inflate(
                                        R.layout.article_flow_layout_text_image, articleTextView,
                                        false);
                        final ImageView imageView = view.findViewById(R.id.image);
                        // An explicit height is set only when the width and both image dimensions
                        // are positive; otherwise the view matches the parent's width and wraps
                        // its content.
                        if (imageWidth > 0 && imageRef.height > 0 && imageRef.width > 0) {
                            RelativeLayout.LayoutParams imageLayoutParams =
                                    new RelativeLayout.LayoutParams(imageWidth,
                                            (int) (imageWidth * 1f / imageRef.width
                                                    * imageRef.height));
                            imageView.setLayoutParams(imageLayoutParams);
                        } else {
                            imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        }
                        inlineImageViews.add(imageView);
                        contentImageViews.add(imageView);
                        view.setOnClickListener(new com.appboy.ui.widget.b_2(this, imageRef, 5));

                        com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(getContext()).asBitmap().load(imageRef.url);
                        builder.into(new com.bumptech.glide.request.target.CustomTarget() {
                            @Override
                            public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                Bitmap bitmap = (Bitmap) resource;
                                Point size = FeatureFlags.getDisplaySize(getContext());
                                int size0 = Math.max(imageRef.width, imageRef.height);
                                if (size0 == 0) {
                                    size0 = imageWidth != 0 ? imageWidth :
                                            Math.max(size.x, size.y);
                                }

                                Bitmap finalBitmap = CommonUtils.scaleBitmap(bitmap, size0, size0);
                                ImageUtils.prepare(finalBitmap);
                                imageView.setImageBitmap(finalBitmap);
                            }

                            @Override
                            public final void onLoadCleared(Drawable errorDrawable) {
                            }
                        });

                        articleTextView.addView(view);
                    }
                }
            }

            // Listeners are set after all children are in place.
            articleTextView.setListener(new ArticleTextListener(this, 14));
            articleTextView.setArticleViews(titleView, subTitleView, sourceByline, copyrightView);
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
    }

    // The title and the title over the image get the same highlighted text. updateTitleVisibility
    // then decides which of them shows.
    public final void updateTitles() {
        Spannable spannableTitle = formatText(article.getTitle(true) != null ? article.getTitle(true).text : "");
        titleView.setText(spannableTitle);
        titleOnImage.setText(spannableTitle);
        updateTitleVisibility();
    }

    // Takes a cover image out of imageItems. An equal item is removed directly. Otherwise a
    // one-item list is emptied, and a longer list loses the first item with the same id or the
    // same non-null uuid. For example, with [A, B] and a selected C sharing B's id, B is removed.
    public final void toggleImageSelection(ItemView selectedImage) {
        if (imageItems.contains(selectedImage)) {
            imageItems.remove(selectedImage);
        } else {
            if (imageItems.size() == 1) {
                imageItems.clear();
                return;
            }
            for (ItemView i : imageItems) {
                if (i.id == selectedImage.id || i.uuid != null && i.uuid.equals(selectedImage.uuid)) {
                    // The loop breaks right after removing, so the for-each iterator is not
                    // advanced over the changed list.
                    imageItems.remove(i);
                    break;
                }
            }
        }
    }

    // Shows a new article: it tracks the open, stores the article, service and modes, resets
    // scroll and per-article state, and builds the cover, author, access, comments and votes. It
    // then draws header, body and buttons, chooses translation, history or network load, and fills
    // the related stories, stats and translation badge. Everything after selectCoverImage relies
    // on coverImage and imageItems set here.
    public final void bindArticle(final Article newArticle, final Service newSvc,
                                  final String serviceId, final ItemView selectedCoverImage,
                                  final DisplayMode newMode, ArticleDisplayOptions.DisplayMode display) {
        // Track article opened
        ArticleEvent eventReq = new ArticleEvent();
        eventReq.set(newArticle.key, 1f, 1f, true, newArticle.language, newArticle.sourceLanguage,
                newArticle.origin);
        articleTracker.track(eventReq);

        // Read once for the whole bind. It can be 0 before layout, in which case layoutHeader
        // retries after a layout pass.
        int widthLimit = getImageMaxWidth();
        mode = newMode;
        serviceName = serviceId;
        article = newArticle;
        // article and originalArticle start as the same object. A translation later replaces only
        // article.
        originalArticle = newArticle;
        translationRequest = display;
        service = newSvc;

        // A new article starts at the top rather than at the previous scroll offset.
        scrollContainer.scrollTo(0, 0);

        // The previous thread is removed and released, so each bind holds at most one comments
        // thread.
        if (commentsThreadView != null) {
            contentLayout.removeView(commentsThreadView);
            commentsThreadView.release();
            commentsThreadView = null;
        }

        // A copy, so removing the cover and flow images does not change the article's own list.
        imageItems = new ArrayList<>(article.getImages());
        flowImageItems = null;
        hasContinuation = false;
        // The cover must be chosen before layoutHeader, and before renderArticleBody removes it
        // from imageItems.
        selectCoverImage(newArticle, selectedCoverImage);
        layoutHeader(widthLimit);

        if (hasArticle()) {
            // With source info off, the author block replaces the source block. The author's
            // follow status is fetched from social/profiles/{userId}/full and parsed with
            // FOLLOW_STATUS.
            if (!appConfig.articles.showSourceInfo) {
                sourceView.setVisibility(View.GONE);
                postAuthorView.setVisibility(View.VISIBLE);
                postAuthorTitle.setText(newArticle.source.getName());
                postAuthorDate.setText(newArticle.source.getDescription());
                postAuthorAvatar.setAvatar(newArticle.source.getName(), newArticle.source.getAvatarUrl());
                String userId = newArticle.source.getUserId();
                io.reactivex.disposables.CompositeDisposable w = subscriptions;
                // The user id is URL-encoded so it stays a single path segment.
                io.reactivex.Single profileRequest = new RequestBuilder(app.session.ServiceProvider.getCurrentService(),
                        new StringBuilder("social/profiles/").append(URLEncoder.encode(userId)).append("/full")
                                .toString()).execute();
                w.add(new io.reactivex.internal.operators.single.SingleMap<>(profileRequest, ProfileParsers.FOLLOW_STATUS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DetailsConsumer(this, 1)));
                postAuthorFollow.setOnClickListener(new com.appboy.ui.widget.b_2(this, userId, 6));
            }

            // For gated access levels, the latest profile, subscription list, bundle list and
            // account state are merged. combineLatest emits only after all four have a value, then
            // again on every change. Each emission goes to bundleResults on the main thread.
            if (appConfig.articles.accessLevel != AppConfig.AccessLevel.Free) {
                ArticleSource source = newArticle.source;
                // Drops the previous article's merged stream before subscribing again.
                statsDisposables.clear();
                // Starts the author profile and delivery-list loads that feed two of the four
                // merged subjects.
                loadAuthorProfile();
                io.reactivex.subjects.BehaviorSubject profileSubject = profileRepository.subjectFor(source.getUserId());
                SubscriptionManager manager = dataSource;
                io.reactivex.subjects.BehaviorSubject<Resource<List<Subscription>>> subscriptionsSubject = downloads.DownloadManager.stateSubject;
                io.reactivex.subjects.BehaviorSubject<Resource<List<Bundle>>> bundlesSubject = manager.bundlesState;
                io.reactivex.subjects.BehaviorSubject<Resource<SubscriptionState>> accountSubject = issueRepository.loadSubscription(this.service);
                Objects.requireNonNull(subscriptionsSubject, "source2 is null");
                Objects.requireNonNull(bundlesSubject, "source3 is null");
                io.reactivex.Observable combined = io.reactivex.Observable.combineLatest(io.reactivex.internal.functions.Functions.toFunction(BundleStateCombiner.COMBINE), io.reactivex.Flowable.bufferSize(),
                        profileSubject, subscriptionsSubject, bundlesSubject, accountSubject).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                statsDisposables.add(combined.subscribe(new LiveDataConsumer(bundleResults, 1)));
            }
        }

        // Only the first Continuation link is used; its title becomes the read-more label.
        for (RelatedLink link : article.links) {
            if (link.rel == LinkRelation.Continuation) {
                hasContinuation = true;
                readMoreButton.setText(link.title);
                readMoreButton.setOnClickListener(new com.appboy.ui.widget.d_2(this, link, 5));
                break;
            }
        }

        // The vote area is hidden for issue-less articles. With the comments feature on, a
        // connection and votes enabled, a commentable article also gets a comments thread. Online
        // with votes enabled, votes show without comments. Otherwise the area stays hidden.
        if (newArticle.issue == null) {
            findViewById(R.id.vote_root_view).setVisibility(GONE);
        } else if (CommentsFeature.isEnabled() && !sessionState.isOffline() &&
                appConfig.community.votesEnabled) {
            if (article.isCommentable()) {
                commentsThreadView =
                        new RawCommentsThreadView(getContext(), null, new CommentsListener(this), newSvc);

                int padding = (int) getContext().getResources().
                        getDimension(R.dimen.comments_margin_horizontal);
                commentsThreadView.setPadding(padding, 0, padding, 0);
                contentLayout.addView(commentsThreadView);
                // The thread is added to the layout before bind, so it is attached when its
                // content arrives.
                commentsThreadView.bind(newSvc, newArticle, null);
            }
            findViewById(R.id.vote_root_view).setVisibility(VISIBLE);
            createVoteView();
        } else if (!sessionState.isOffline() && appConfig.community.votesEnabled) {
            findViewById(R.id.vote_root_view).setVisibility(VISIBLE);
            createVoteView();
        } else {
            findViewById(R.id.vote_root_view).setVisibility(GONE);
        }

        scrollContainer.requestLayout();

        // Order matters: the buttons depend on the same access checks that decide how much body is
        // drawn.
        updateHeaderViews();
        renderArticleBody();
        updateButtonVisibility();

        // Default translation configured for the article's source language on the article-details
        // screen, or null.
        ArticleDisplayOptions.DisplayMode defaultOption = adRegistry.defaults
                .find(newArticle.sourceLanguage, TranslationScreen.ARTICLE_DETAILS);

        // An explicit display mode wins. A configured default applies only in TextView mode. A
        // complete article with no login prompt gets its image strip (unless content is hidden)
        // and a reading-history entry. Anything else is fetched from the network.
        if (display != null) {
            loadArticleTranslation(display);
        } else if (defaultOption != null && newMode == DisplayMode.TextView) {
            loadArticleTranslation(defaultOption);
        } else if (!newArticle.partial && !needsLoginPrompt()) {
            if (!shouldHideContent()) {
                articleImages.show(imageItems, coverImage, issueDocument, widthLimit);
            }

            // Track article viewed
            AppComponent3.getInstance().readingHistory().add(newArticle);
        } else {
            loadArticleFromNetwork(false);
        }

        // Related images use the same width cap as the body. Both callbacks go through listener,
        // which must be set before the reader taps a story.
        relatedStories.setArticles(newArticle.relatedArticles,
                Math.min(widthLimit, maxContentWidth), new RelatedStoriesView.Listener() {
                    @Override
                    public final void onArticleClick(Article article, View root) {
                        listener.openArticle(article, 0, 0, root);
                    }

                    @Override
                    public final void onArticleSelected(Article article) {
                        listener.showRelatedArticle(article);
                    }
                });

        // Groups as (comments enabled and count not 0) or (more-articles enabled and count not 0).
        // The separator stays only when both halves show.
        if (appConfig.community.commentsEnabled && article.commentsCount != 0
                || appConfig.articles.showMoreArticles && article.moreArticlesCount != 0) {
            statsContainer.setVisibility(VISIBLE);
            statsSeparator.setVisibility(VISIBLE);
            statsMoreParent.setVisibility(VISIBLE);
            statsCommentsParent.setVisibility(VISIBLE);

            // Each half hides itself, and the separator, when its own count or switch is off.
            if (article.moreArticlesCount > 0 && appConfig.articles.showMoreArticles) {
                statsMore.setText(getResources().getString(R.string.more_articles, article.moreArticlesCount));
                statsMoreParent.setOnClickListener(new DetailsButtonListener(this, 1));
            } else {
                statsMore.setVisibility(View.GONE);
                statsMoreParent.setVisibility(View.GONE);
                statsSeparator.setVisibility(View.GONE);
            }

            int commentsCount = article.commentsCount;
            if (commentsCount > 0 && appConfig.community.commentsEnabled) {
                statsComments.setText(String.valueOf(commentsCount));
                statsCommentsParent.setOnClickListener(new DetailsInfoListener(this, 1));
            } else {
                statsCommentsParent.setVisibility(View.GONE);
                statsSeparator.setVisibility(View.GONE);
            }
        } else {
            statsContainer.setVisibility(View.GONE);
        }

        // The badge starts as Loading for every new article. Its mode follows whether the view is
        // in TextView mode.
        setTranslationBadge(new Resource.Loading<>());
        if (getMode() == DisplayMode.TextView) {
            translationBadge.setMode(TranslationBadgeView.Mode.AUTO_TRANSLATION);
        } else {
            translationBadge.setMode(TranslationBadgeView.Mode.DEFAULT);
        }

        translationBadge.setOnClickListener(new BadgeClickListener(this, 25));
    }

    // Undoes a translation. It puts back the original article and cover, resets the image lists so
    // flow images are chosen again, clears the translation request and hides the disclaimer, then
    // redraws header and body. article must be reassigned before its images are copied.
    public final void restoreOriginalArticle() {
        translationDisclaimer.setVisibility(GONE);
        imageItems = new ArrayList<>((article = originalArticle).getImages());
        flowImageItems = null;
        coverImage = originalImage;
        translationRequest = null;
        setTranslationBadge(new Resource.Loading<>());

        layoutHeader(getImageMaxWidth());
        updateHeaderViews();
        renderArticleBody();
    }

    // Refreshes two inputs of the merged access state. The author profile is fetched only when the
    // repository's subject holds a final state, and it is marked Loading first, so calls made
    // while a fetch is pending start no second request. The request's disposable belongs to the
    // repository, so releaseResources does not cancel it. The service check and the delivery-list
    // restart follow.
    public final void loadAuthorProfile() {
        String userId = article.source.getUserId();

        ProfileRepository repository = profileRepository;
        Service service = this.service;
        io.reactivex.subjects.BehaviorSubject subject = repository.subjectFor(userId);
        if (AppUtils.isFinalState((Resource) subject.getValue())) {
            subject.onNext(new Resource.Loading<>(null, 3));
            io.reactivex.disposables.CompositeDisposable disposables = (io.reactivex.disposables.CompositeDisposable) repository.disposables;
            // Requests the full profile from v2/users/{userId}/full, mapped by USER_PROFILE and
            // delivered on the main thread.
            io.reactivex.Single request = new RequestBuilder(service,
                    new StringBuilder("v2/users/").append(URLEncoder.encode(userId)).append("/full").toString())
                    .execute();
            io.reactivex.Single mapped = new io.reactivex.internal.operators.single.SingleMap<>(request, ResponseMappers.USER_PROFILE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(new DispatchingConsumer(subject, 17), new ErrorConsumer(subject, repository, 1));
            mapped.subscribe(observer);
            disposables.add(observer);
        }

        dataSource.checkServiceChange();
        // The delivery list that the access check combines is loaded while no load of it holds.
        if (AppUtils.isFinalState(downloads.DownloadManager.stateSubject.getValue())) {
            downloads.DownloadManager.instance.restart();
        }
    }

    // Chooses exactly one of the paywall, progress and try-again buttons, or none, from the lock
    // state and loadState. Unlocked content shows progress only after a network load was
    // requested. Locked content shows the paywall when there is no article or access has loaded,
    // progress while loading, and try-again after an error. For example, a locked article with an
    // error result shows only try-again. Read-more shows only when a continuation exists and
    // nothing else occupies the spot.
    public final void updateButtonVisibility() {
        boolean isPromptVisibile = needsLoginPrompt();
        boolean isContentLocked = shouldHideContent();
        boolean showProgress = !isContentLocked && !isPromptVisibile && loadRequested;

        // The sign-in button follows needsLoginPrompt on its own and can show beside the others.
        signInButton.setVisibility(isPromptVisibile ? VISIBLE : GONE);

        final boolean paywallVisible;
        final boolean prograssVisible;
        final boolean tryAgainVisible;
        if (!isContentLocked) {
            paywallVisible = false;
            prograssVisible = showProgress;
            tryAgainVisible = false;
        } else if (!hasArticle()) {
            paywallVisible = true;
            prograssVisible = false;
            tryAgainVisible = false;
        } else if (AppUtils.isLoadingResult(loadState)) {
            paywallVisible = false;
            prograssVisible = true;
            tryAgainVisible = false;
        } else if (AppUtils.isSuccessResult(loadState)) {
            paywallVisible = true;
            prograssVisible = false;
            tryAgainVisible = false;
        } else if (AppUtils.isErrorResult(loadState)) {
            paywallVisible = false;
            prograssVisible = false;
            tryAgainVisible = true;
        } else {
            paywallVisible = false;
            prograssVisible = false;
            tryAgainVisible = false;
        }

        paywallButton.setVisibility(paywallVisible ? View.VISIBLE : View.GONE);
        progressView.setVisibility(prograssVisible ? VISIBLE : View.GONE);
        tryAgainButton.setVisibility(tryAgainVisible ? VISIBLE : View.GONE);
        readMoreButton.setVisibility(hasContinuation && !paywallVisible &&
                !prograssVisible && !tryAgainVisible
                && !isPromptVisibile ? VISIBLE : View.GONE);
    }

    // Shows the cover's caption only when the item has a source and a non-empty caption; otherwise
    // the caption is hidden.
    public final void updateImageCaption(ItemView item) {
        TextView imageCaption =
                findViewById(R.id.image_caption);
        if (imageCaption != null) {
            boolean showCaptions = item != null && item.getSource() != null;
            if (showCaptions && item.caption != null && !item.caption.isEmpty()) {
                imageCaption.setText(item.caption.text);
                imageCaption.setVisibility(VISIBLE);
            } else {
                imageCaption.setVisibility(GONE);
            }
        }
    }

    // The follow button is hidden with no status, on the reader's own profile, or on a private
    // profile. Otherwise it shows Following or Follow, each with its own button text appearance.
    public final void updateFollowButton() {
        if (followStatus == null || followStatus.isMe || followStatus.isPrivate) {
            postAuthorFollow.setVisibility(GONE);
        } else {
            postAuthorFollow.setVisibility(VISIBLE);
            if (followStatus.isFollowing) {
                postAuthorFollow.setText(R.string.following);
                postAuthorFollow.setTextAppearance(postAuthorFollow.getContext(),
                        R.style.TextAppearance_AppCompat_Widget_Button);
            } else {
                postAuthorFollow.setText(R.string.follow);
                postAuthorFollow.setTextAppearance(postAuthorFollow.getContext(),
                        R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored);
            }
        }
    }

    // Re-applies the current font settings to the header texts and to each direct child of the
    // body. TextViews get the body style, and WebViews get a default font size of offset plus base
    // size. Other children, such as ad holders and image layouts, are skipped.
    public final void applyFontSettings() {
        TextViewUtils.INSTANCE.applyTextStyles(titleView, subTitleView, null);
        TextViewUtils.INSTANCE.applyOnImageStyle(titleOnImage);
        TextViewUtils.INSTANCE.applyCaptionStyle(copyrightView);
        TextViewUtils.INSTANCE.applyCaptionStyle(postAuthorTitle);
        TextViewUtils.INSTANCE.applyCaptionStyle(postAuthorDate);

        if (sourceByline != null) {
            TextViewUtils.INSTANCE.applyCaptionStyle(sourceByline);
        }

        for (int i = 0; i < articleTextView.getChildCount(); i++) {
            View child = articleTextView.getChildAt(i);
            if (child instanceof TextView) {
                TextViewUtils.INSTANCE.applyTextStyles(null, null, (TextView) child);
            } else if (child instanceof WebView) {
                WebSettings settings = ((WebView) child).getSettings();
                int size = TextViewUtils.INSTANCE.getFontSizeOffset() + TextViewUtils.BASE_FONT_SIZE;
                settings.setDefaultFontSize(size);
            }

        }
    }

    // Shows the plain title, hides the title over the image and the toolbar tint, and dims the
    // header image. The hashtag is taken from the section name, then the explicit hashtag, then
    // the article's first hashtag. A # prefix is added when configured. Each hashtag view copies
    // its title's visibility.
    public final void updateTitleVisibility() {
        setImageTint(imageTintOverlay);
        toolbarTint.setVisibility(GONE);
        titleView.setVisibility(View.VISIBLE);
        titleOnImage.setVisibility(View.GONE);

        String text = null;
        if (newspaperMode || appConfig.articles.showHashtags) {
            if (article.section != null) {
                text = article.section.name;
            } else if (explicitHashtag != null) {
                text = explicitHashtag;
            } else if (article.hashtags != null && !article.hashtags.isEmpty()) {
                // The hashtag collection is converted to an array to read its first element.
                text = (String) article.hashtags.toArray()[0];
            }
        }

        if (text != null) {
            text = String.format("%s%s", (appConfig.articles.hashtagPrefix ? "#" : ""), text);
            hashtagView.setText(text);
            hashtagOnImageView.setText(text);

            hashtagView.setVisibility(titleView.getVisibility());
            hashtagOnImageView.setVisibility(titleOnImage.getVisibility());
        } else {
            hashtagView.setVisibility(View.GONE);
            hashtagOnImageView.setVisibility(View.GONE);
        }

        // The parent must be a FrameLayout. -1 is MATCH_PARENT for both height and width.
        ViewGroup.LayoutParams params = ((FrameLayout) this.getParent()).getLayoutParams();
        params.height = -1;
        params.width = -1;
    }

    // Without a chosen cover, AdapterContext picks one for a display-sized area minus the status
    // bar, and stores it on the article. The result becomes both the current and the original
    // cover, so restoreOriginalArticle can return to it.
    public final void selectCoverImage(Article article, final ItemView selectedCoverImage) {
        if (selectedCoverImage == null) {
            Context context = getContext();
            Point r = FeatureFlags.getDisplaySize(context);
            r.y -= FeatureFlags.getStatusBarHeight(context);
            article.coverImage = new AdapterContext(
                    context, r.x, r.y)
                    .select(article);
        }

        if (selectedCoverImage != null) {
            coverImage = selectedCoverImage;
            originalImage = selectedCoverImage;
        } else {
            coverImage = originalImage = article.coverImage;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture listener sees every touch before normal dispatch. This lets onDown record
        // image hits before children handle the event.
        gestureListener.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    // Adds a description block: body font size plus the user's offset in sp, the custom body font
    // and colour when custom fonts exist, or Merriweather when system fonts are off. It uses 1.2
    // line spacing, 16 dp side and bottom margins, the annotation background and 16 dp left
    // padding.
    public final void addDescription(Person item) {
        TextView text = new TextView(articleTextView.getContext(),
                null, 0);
        TextViewUtils styles = TextViewUtils.INSTANCE;
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, styles.getFontSizeOffset() + TextViewUtils.BASE_FONT_SIZE);
        if (styles.hasCustomFonts()) {
            text.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(text.getContext(), R.font.body_font));
            text.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(text.getContext().getResources(),
                    R.color.article_body_text, null));
        } else if (!AppComponent3.getInstance().getConfig().fonts.systemFonts) {
            text.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(text.getContext(),
                    R.font.merriweather));
        }
        text.setLineSpacing(0f, 1.2f);
        text.setText(formatText(item.text));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) (16 * FeatureFlags.density);
        params.setMargins(margin, 0, margin, margin);
        text.setLayoutParams(params);
        text.setBackgroundResource(R.drawable.annotation_background);
        text.setPadding((int) (16 * FeatureFlags.density), 0, 0, 0);
        articleTextView.addView(text);
    }

    // Width images can use: the fixed popup width in popup layout, otherwise the full display
    // width.
    public int getImageMaxWidth() {
        return isPopupLayout()
                ? (int) getContext().getResources().getDimension(R.dimen.article_popup_width)
                : FeatureFlags.getDisplaySize(
                getContext()).x;
    }

    // The scroll container must be a ViewGroup. Its first child's height is used once it is
    // positive.
    public int getReadingMapMaxScroll() {
        int maxScroll = fallbackMaxScroll;
        ViewGroup container = (ViewGroup) scrollContainer;
        View scrollChild = container.getChildCount() > 0
                ? container.getChildAt(0) : null;
        if (scrollChild != null && scrollChild.getHeight() > 0) {
            maxScroll = scrollChild.getHeight();
        }

        return maxScroll;
    }

    // Turns a block's first HTML span into a WebView. Without an HTML span nothing is added. The
    // first iframe's width attributes become 100 percent, so width="560" turns into width="100%".
    @SuppressLint("SetJavaScriptEnabled")
    public final void addEmbed(Person input) {
        WebView webView = new WebView(articleTextView.getContext());
        Person.Span embed = null;
        for (Person.Span span : input.spans) {
            if (span.type == Person.SpanType.HTML) {
                embed = span;
                break;
            }
        }
        if (embed == null) return;
        String content = embed.html;
        StringBuilder builder = new StringBuilder().append("<html><body>");
        // Stretch the first iframe to the full width
        int start = kotlin.text.StringsKt.indexOf(content, "<iframe", 0, false);
        if (start != -1) {
            int end = kotlin.text.StringsKt.indexOf(content, "</iframe>", 0, false);
            String iframe = content.substring(start, end);
            String resized = new kotlin.text.Regex("width=\"[^\"]*\"").replace(iframe, "width=\"100%\"");
            if (end < start) {
                throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
            }
            content = new StringBuilder().append(content, 0, start).append((CharSequence) resized)
                    .append(content, end, content.length()).toString();
        }
        // Content is loaded with the app's asset folder as base URL, so relative references
        // resolve there.
        webView.loadDataWithBaseURL("file:///android_asset/",
                builder.append(content).append("</body></html>").toString(), "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                pageControllerOf(ArticleDetailsView.this)
                        .openUrl(ArticleActions.getActivity(ArticleDetailsView.this.getContext()),
                                request.getUrl().toString());
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // JavaScript and DOM storage are enabled, and the default font size matches the body text.
        // The transparent background lets the article background show through.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebSettings settings = webView.getSettings();
        int size = TextViewUtils.INSTANCE.getFontSizeOffset() + TextViewUtils.BASE_FONT_SIZE;
        settings.setDefaultFontSize(size);
        webView.setBackgroundColor(Color.TRANSPARENT);
        articleTextView.addView(webView);
    }

    // Adds a paragraph with the body style and search highlighting. Italic, bold and link spans
    // are applied at the block's own start and end offsets, then bare web addresses are linkified.
    // LinkMovementMethod makes both kinds of link tappable.
    public final void addParagraph(Person item) {
        TextView text = new TextView(themedContext(articleTextView.getContext()), null, 0);
        if (AppComponent3.getInstance().getConfig().community.disableHyphenation) {
            text.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }
        TextViewUtils.INSTANCE.applyBodyStyle(text);
        Spannable spansText = formatText(item.text);
        for (Person.Span annotation : item.spans) {
            switch (annotation.type) {
                case ITALIC:
                    spansText.setSpan(new StyleSpan(Typeface.ITALIC), annotation.start, annotation.end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case BOLD:
                    spansText.setSpan(new StyleSpan(Typeface.BOLD), annotation.start, annotation.end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case LINK:
                    URLSpan span = new URLSpan(annotation.url);
                    spansText.setSpan(span, annotation.start, annotation.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
        }
        text.setText(spansText);
        LinkUtils.linkify(text);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        int margin = (int) (16 * FeatureFlags.density);
        text.setPadding(margin, 0, margin, margin);
        TypedValue value = new TypedValue();
        // Text colour comes from the theme's articleBodyTextColor attribute.
        getContext().getTheme().resolveAttribute(R.attr.articleBodyTextColor, value, true);
        text.setTextColor(value.data);
        articleTextView.addView(text);
    }

    // Wraps text in a Spannable with the article's search matches highlighted. When there is no
    // search, an empty search text is passed.
    public final Spannable formatText(String text) {
        SearchHighlighter helper = SearchHighlighter.INSTANCE;
        Context c = articleTextView.getContext();
        String searchText = article.searchText;
        return helper.highlight(c,
                text,
                searchText != null ? searchText : "", article.searchMatches, 0);
    }

    // Each call builds a new vote helper with its own CompositeDisposable; releaseResources clears
    // the latest one.
    public final void createVoteView() {
        voteHelper = new BillingManager(article, findViewById(R.id.vote_root_view), new io.reactivex.disposables.CompositeDisposable(), false);
    }

    // Stops every stream this view started: article load, translation, bus listeners, access
    // state, votes, comments and tracking. It also clears the image strip's disposables and the
    // inline images' Glide loads, and disposes an open purchase flow. CompositeDisposable.clear
    // disposes its members but keeps the group usable.
    public final void releaseResources() {
        loadDisposables.clear();
        articleDisposables.clear();
        subscriptions.clear();
        statsDisposables.clear();

        if (voteHelper != null) {
            voteHelper.disposables.clear();
        }

        if (commentsThreadView != null) {
            commentsThreadView.release();
        }

        articleTracker.stop();
        articleImages.disposables.clear();
        if (inlineImageViews != null) {
            for (ImageView iv : inlineImageViews) {
                ImageLoader.clear(getContext(), iv);
            }
        }

        if (pendingLoader != null) {
            pendingLoader.dispose();
        }
    }

    // Closing is delegated to the listener; without a listener nothing happens.
    public final void dismissArticle() {
        if (listener != null) {
            listener.close();
        }
    }

    // Marks a load as requested and shows progress at once. Any earlier load is cancelled before
    // the full article is fetched. ArticleLoadedConsumer receives the result with the anonymous
    // flag on the main thread, and LoadErrorConsumer receives failures.
    public final void loadArticleFromNetwork(final boolean anonymous) {
        loadRequested = true;
        updateButtonVisibility();
        loadDisposables.clear();
        loadDisposables.add(ArticleLoader.load(service, String.valueOf(article.getId()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ArticleLoadedConsumer(this, anonymous, 1), new LoadErrorConsumer(this, 11)));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        io.reactivex.disposables.CompositeDisposable w = subscriptions;
        // Font-style changes are delivered on the main thread into userEvents, where the
        // lifecycle-bound observer applies them.
        io.reactivex.Flowable styleEvents = RxBus.instance.listen(TextViewUtils.StyleChanged.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        w.add(styleEvents.subscribe(new DelegatingConsumer(userEvents, 3)));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new press cancels any text selection in the body. Interception itself is left
            // to the superclass.
            articleTextView.cancelSelection();
        }

        return super.onInterceptTouchEvent(ev);
    }

    // Premium access comes from the account state in loadState; it is false while that data is
    // null.
    public final boolean hasPremiumAccess() {
        if (loadState.getData() == null) {
            return false;
        }

        return loadState.getData().fourth.hasPremiumAccess();
    }

    // True when the article has byline text that is not empty.
    public final boolean hasByline() {
        return article.getByline() != null
                && !TextUtils.isEmpty(article.getByline().text);
    }

    // Checks the subscription list against the profile's cids, taking the bundles into account;
    // false while loadState has no data.
    public final boolean hasSubscriptionAccess() {
        if (loadState.getData() == null) {
            return false;
        }

        return CommonUtils.hasSubscriptionAccess(loadState.getData().second,
                loadState.getData().first.cids, false,
                loadState.getData().third);
    }

    // Checks the bundle list against the profile's cids; false while loadState has no data.
    public final boolean hasBundleAccess() {
        if (loadState.getData() == null) {
            return false;
        }

        return AppUtils.hasBundle(loadState.getData().third,
                loadState.getData().first.cids, false);
    }

    // Links the toolbar to scrolling. The coordinator is told whether a sized cover exists and
    // where the scroll stands now. A ParallaxScrollView drives it through ParallaxScrollHandler,
    // while a ParallaxOverScrollView gets an empty listener.
    public void setupCoordinator(Toolbar toolbar) {
        ItemView cover;
        ScrollCoordinator coordinator = new ToolbarCoordinator(toolbar,
                (cover = this.coverImage) != null && cover.size != null,
                this.scrollContainer.getScrollY(),
                new HeaderScrollCallback()) {
        };

        View container = this.scrollContainer;
        if (container instanceof ParallaxOverScrollView) {
            ParallaxOverScrollView scrollView = (ParallaxOverScrollView) container;
            scrollView.setListener(new ParallaxOverScrollView.Listener() {
            });
        } else if (container instanceof ParallaxScrollView) {
            ParallaxScrollView scrollView = (ParallaxScrollView) container;
            scrollView.setListener(new ParallaxScrollHandler(this, scrollView, coordinator));
        }
    }

    // True only when online features are on, the source layout is not compact, both repositories
    // exist and bundles are enabled. shouldHideContent and openPaywall use it to gate paid
    // articles.
    public final boolean canShowComments() {
        return isOnlineEnabled() && !isCompact() && dataSource != null && profileRepository != null
                && AppComponent3.getInstance().getConfig().reading.bundlesEnabled;
    }

    // The popup layout needs a ParallaxScrollView container and popup articles enabled in config.
    public boolean isPopupLayout() {
        return scrollContainer instanceof ParallaxScrollView &&
                AppComponent3.getInstance().getConfig().reading.popupArticles;
    }

    // Outside SmartFlow, for a loaded article on a service without unlimited access, a prompt is
    // due in two cases. One is an anonymous reader where login is required. The other is
    // restricted preview without premium access. For example, an anonymous reader under
    // RequiresLogin in TextView mode on a limited service gets the prompt.
    public final boolean needsLoginPrompt() {
        boolean loginRequired = appConfig.articles.accessLevel ==
                AppConfig.AccessLevel.RequiresLogin && service.isAnonymous();
        boolean purchaseRequired = appConfig.articles.restrictedPreview && !hasPremiumAccess();

        return mode != DisplayMode.SmartFlow
                && hasArticle()
                && !service.unlimitedAccess && (loginRequired || purchaseRequired);
    }

    // An article counts as present only when it has a source.
    public final boolean hasArticle() {
        Article current = article;
        return current != null && current.source != null;
    }

    public final boolean isCompact() {
        return AppComponent3.getInstance().getConfig().reading.compactSource;
    }

    public final boolean isOnlineEnabled() {
        return AppComponent3.getInstance().getConfig().account.onlineEnabled;
    }

    // Sizes and loads the header image for the given width. A width of 0 means layout has not
    // happened, so the call is posted to run again with the measured width. The height keeps the
    // cover's aspect ratio, capped at 67 percent of the display height. For example, 1080 px wide
    // and 1200x900 gives 810 px. With no sized cover, the header is hidden.
    public final void layoutHeader(int widthLimit) {
        if (widthLimit == 0) {
            post(() -> layoutHeader(
                    getImageMaxWidth()));
            return;
        }

        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        final ItemView image = coverImage;
        if (image != null && image.size != null) {
            int height = (int) (1f * widthLimit * image.size.height / image.size.width);
            int maxHeightPercent = (int) (displayMetrics.heightPixels * 0.67f);
            height = Math.min(height, maxHeightPercent);

            headerImage.setVisibility(VISIBLE);
            headerImage.getLayoutParams().height = height;
            headerImage.requestLayout();
            // Replaced by HeaderImageClickListener below for ImageItemView covers.
            headerImage.setOnClickListener(new com.appboy.ui.widget.d_2(this, image, 6));

            if (image instanceof ImageItemView) {
                // A zero computed height falls back to wrapping the loaded bitmap.
                if (height == 0) {
                    headerImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                com.bumptech.glide.RequestBuilder builder =
                        com.bumptech.glide.Glide.with(getContext())
                                .asBitmap().load(ImageSources.source(issueDocument, image));

                builder.into(new com.bumptech.glide.request.target.CustomTarget() {
                    @Override
                    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        ImageRef imageRef = ((ImageItemView) image).image;
                        // The bitmap is scaled to fit a square the size of the image's longer
                        // side, or widthLimit when the image reports no size.
                        int size0 = Math.max(imageRef.width, imageRef.height);
                        if (size0 == 0) {
                            size0 = widthLimit;
                        }
                        Bitmap finalBitmap = CommonUtils.scaleBitmap(bitmap, size0, size0);
                        ImageUtils.prepare(finalBitmap);
                        headerImage.setImageBitmap(finalBitmap);
                    }

                    @Override
                    public final void onLoadCleared(Drawable errorDrawable) {
                    }
                });

                headerImage.setOnClickListener(new HeaderImageClickListener(this, image, 11));
            } else {
                timber.log.Timber.d(widthLimit +
                        " / " + image.size.width +
                        " > 1 && " +
                        issueDocument + " == null", new Object[0]);
                // Integer division: a result above 1 means the width is at least twice the image's
                // own width. Then a source scaled to widthLimit loads, with the original as
                // thumbnail. For example, 1080 / 500 = 2 takes this path, and 1080 / 600 = 1 loads
                // the original with a cross-fade.
                if (widthLimit / image.size.width > 1 && issueDocument == null) {
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(headerImage)
                            .load(ImageSources.scaledSource(issueDocument, image, widthLimit))
                            .priority(com.bumptech.glide.Priority.IMMEDIATE))
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new HeaderImageTransformation()))
                            .thumbnail(com.bumptech.glide.Glide.with(headerImage)
                                    .load(ImageSources.source(issueDocument, image))
                                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new HeaderImageTransformation())))
                            .into(headerImage);
                } else {
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(headerImage)
                            .load(ImageSources.source(issueDocument, image))
                            .priority(com.bumptech.glide.Priority.IMMEDIATE))
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new HeaderImageTransformation()))
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .into(headerImage);
                }
            }
            updateImageCaption(image);
        } else {
            // Without a sized cover the plain title layout is used, and the caption is hidden
            // unless the cover has a source and a caption.
            headerImage.setVisibility(GONE);
            updateTitleVisibility();
            updateImageCaption(coverImage);
        }
    }

    // Opens the sign-in screen through the page controller.
    public static void openSignIn(ArticleDetailsView view) {
        view.getPageController().openSignIn(view.getContext());
    }

    // Opens the sign-in screen, the same way as openSignIn.
    public static void requestSignIn(ArticleDetailsView view) {
        view.getPageController().openSignIn(view.getContext());
    }

    // Exposes the private page controller to callbacks.
    public static ArticleActions pageControllerOf(ArticleDetailsView view) {
        return view.getPageController();
    }

    /** The comments count was tapped before a thread loaded: opens the article's comments. */
    public static void launchPageFromStats(ArticleDetailsView view) {
        view.listener.openComments(view.article);
    }

    // Removes the gap above the source title, as done once a logo image arrives.
    public static void resetSourceTitleMargin(ArticleDetailsView view) {
        view.setSourceTitleMargin(0);
    }

    // Exposes the dialog router that openPaywall uses to open the bundles screen.
    public static RouterFragment dialogRouterOf(ArticleDetailsView view) {
        return view.getDialogRouter();
    }

    private RouterFragment getDialogRouter() {
        return ArticleActions.getDialogRouter(getContext());
    }

    private ArticleActions getPageController() {
        return pageController;
    }

    // SRC_OVER paints the overlay's colour over the image's pixels, so a translucent colour dims
    // the image.
    private void setImageTint(ColorDrawable overlay) {
        headerImage.setColorFilter(
                new PorterDuffColorFilter(
                        overlay.getColor(),
                        PorterDuff.Mode.SRC_OVER));
    }

    // Online and compact outside SmartFlow. updateHeaderViews then shows the app logo instead of
    // the issue's own.
    public final boolean isNewspaperLocked() {
        return isOnlineEnabled() && isCompact() && mode != DisplayMode.SmartFlow;
    }

    // Online, not compact and with an article. When true, updateHeaderViews leaves the source
    // title alone.
    public final boolean hasSourceLogo() {
        return isOnlineEnabled() && !isCompact() && hasArticle();
    }

    // Layout inflated by the constructor. Subclasses override it to inflate a different layout.
    public int getLayoutId() {
        return R.layout.article_flow_layout;
    }

    public DisplayMode getMode() {
        return mode;
    }

    @Override
    public String getTranslatedLanguageIso() {
        return translationRequest != null ? translationRequest.language : null;
    }

    public UserNotification getUserNotification() {
        return userNotification;
    }

    @SuppressLint("RestrictedApi")
    public final Context themedContext(Context context) {
        return new androidx.appcompat.view.ContextThemeWrapper(context,
                R.style.Theme_Pressreader_Light);
    }

    public void setPdfController(pdf.PdfDocumentController pdfController) {
    }

    public void setExplicitHashtag(String explicitHashtag) {
        this.explicitHashtag = explicitHashtag;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMode(DisplayMode mode) {
        this.mode = mode;
    }

    public void setNewspaperMode(boolean newspaperMode) {
        this.newspaperMode = newspaperMode;
    }

    // Passes the translation result on to the badge view.
    public void setTranslationBadge(Resource<Boolean> result) {
        translationBadge.setState(result);
    }

    /** A fully transparent drawable. */
    public static final ColorDrawable EMPTY_DRAWABLE = new ColorDrawable(Color.TRANSPARENT);

    /** Reloads the header image (the cover) at widthLimit. */
    public final void loadSelectedImage(int widthLimit) {
        layoutHeader(widthLimit);
    }

    public final void updateHeader() {
        updateHeaderViews();
    }

    /** Shows the article's current state again: its header and its body. */
    public final void refreshViews() {
        updateHeaderViews();
        renderArticleBody();
    }

    public final void updateBody() {
        renderArticleBody();
    }

    /** The translation notice shows while a translation is requested or shown. */
    public final void updateTranslationBar() {
        // Hidden again by restoreOriginalArticle.
        translationDisclaimer.setVisibility(translationRequest != null ? VISIBLE : GONE);
    }

    /** An image of the article was chosen: shows it in the image gallery. */
    public final void showImage(ItemView item) {
        showImageGallery(item);
    }

    // Variant for wide screens. It counts as a popup only when popup articles are enabled and the
    // screen is at least 900 dp wide. Because the base constructor calls getLayoutId, the popup
    // layout is what gets inflated.
    public static class PopupArticleDetailsView extends ArticleDetailsView {
        @Override
        public final boolean isPopupLayout() {
            return AppComponent3.getInstance().getConfig().reading.popupArticles &&
                    FeatureFlags.screenWidthDp >= 900;
        }

        public PopupArticleDetailsView(Context context, AttributeSet attrs,
                                       Toolbar toolbar, View headerView, LifecycleOwner viewLifecycleOwner) {
            super(context, attrs, toolbar, headerView, viewLifecycleOwner);
        }

        @Override
        public int getLayoutId() {
            return R.layout.popup_article_flow_layout;
        }
    }

    // Callbacks to the host screen for navigation, closing, access prompts and translation
    // changes. onTranslated forwards to onTranslationChanged unless overridden.
    public interface Listener {
        void showRelatedArticle(Article article);

        void openSection(HomeFeedSection section);

        void openComments(Article article);

        void openMoreArticles(Article article);

        void openPublication(Article article);

        void showTranslationInfo();

        void onTranslationChanged(Resource<Boolean> result, Article article);

        void openArticle(Article article, int x, int y, View view);

        void onSignIn();

        void close();

        void onPaywall();

        void onContentLoaded();

        default void onTranslated(Resource<Boolean> result, Article article) {
            onTranslationChanged(result, article);
        }
    }

    /** The per-article option states (translation on or off), under the name the option callbacks use. */
    public final HashMap stateCache = cachedResults;

    /** Tells the listener of an article's translation state. */
    public final TranslationState translationState = new TranslationState();

    // Forwards translation states to the listener and does nothing while no listener is set.
    public final class TranslationState {
        public void update(Resource state, Article article) {
            if (listener != null) {
                listener.onTranslationChanged(state, article);
            }
        }
    }

    /** The languages the article can be shown in (its original and translations). */
    public final java.util.List<ArticleDisplayOptions.DisplayMode> languages = new java.util.ArrayList<>();

    /** What the place the article is read in allows. */
    public final ReadingContext readingContext = new ReadingContext();

    /** The reading place's options. */
    public static final class ReadingContext {
        /**
         * Options for the place the article is read in; translation is allowed by default.
         */
        public final Options options = new Options();

        public static final class Options {
            /** Articles may be translated here. */
            public boolean translationEnabled = true;
        }
    }
}
