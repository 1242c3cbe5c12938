package config;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's configuration, read by ConfigurationLoader from assets/config.json. Each group is a
 * nested class whose field names are the JSON keys. A key missing from the file keeps the default
 * given here: off for every switch, "" for every text, the first listed value for every choice.
 */
public class AppConfig {
    /** Base URL of the backend every request goes to. */
    public String serverUrl = "";
    /** Name of the one service (title) the app reads. */
    public String serviceName = "";
    public String country = "";
    /** The app's code version the sign-in pages ask the app for (codeVer); configuration key codeVersion. */
    public String codeVersion = "";

    public Access access = new Access();
    public Account account = new Account();
    public AccountSettings accountSettings = new AccountSettings();
    public Ads ads = new Ads();
    public Analytics analytics = new Analytics();
    public Articles articles = new Articles();
    public Auth0 auth0 = new Auth0();
    public AuthConfig authConfig = new AuthConfig();
    public Authentication authentication = new Authentication();
    public Authorization authorization = new Authorization();
    public AuthorizationOptions authorizationOptions = new AuthorizationOptions();
    public Billing billing = new Billing();
    public PaymentConfig paymentConfig = new PaymentConfig();
    public Books books = new Books();
    public Catalog catalog = new Catalog();
    public Community community = new Community();
    public Credits credits = new Credits();
    public DfpBannerConfig dfpBannerConfig = new DfpBannerConfig();
    public Display display = new Display();
    public Explorer explorer = new Explorer();
    public FeatureConfig featureConfig = new FeatureConfig();
    public Features features = new Features();
    public Feed feed = new Feed();
    public Flags flags = new Flags();
    public Fonts fonts = new Fonts();
    public General general = new General();
    public Home home = new Home();
    public HomeScreen homeScreen = new HomeScreen();
    public Hotspot hotspot = new Hotspot();
    public Kym kym = new Kym();
    public LibraryConfig libraryConfig = new LibraryConfig();
    public LibraryFeatures libraryFeatures = new LibraryFeatures();
    public LibraryWebView libraryWebView = new LibraryWebView();
    public Links links = new Links();
    public Mode mode = new Mode();
    public Notification notification = new Notification();
    public Oem oem = new Oem();

    public Oem getOem() {
        return oem;
    }

    public Explorer getExplorer() {
        return explorer;
    }
    public Onboarding onboarding = new Onboarding();
    public Options options = new Options();
    public Profiles profiles = new Profiles();
    public Publications publications = new Publications();
    public PublicationsConfig publicationsConfig = new PublicationsConfig();
    public Reader reader = new Reader();
    public Reading reading = new Reading();
    public Registration registration = new Registration();
    public Restrictions restrictions = new Restrictions();
    public Settings settings = new Settings();
    public SignIn signIn = new SignIn();
    public Catalogs catalogs = new Catalogs();
    public Sorting sorting = new Sorting();
    public Splash splash = new Splash();
    public Subscription subscription = new Subscription();
    public SubscriptionConfig subscriptionConfig = new SubscriptionConfig();
    public SubscriptionLimits subscriptionLimits = new SubscriptionLimits();
    public TranslationSettings translationSettings = new TranslationSettings();
    public Trial trial = new Trial();
    public UserProfile userProfile = new UserProfile();
    public Watermark watermark = new Watermark();

    /** Who may read full articles. */
    public enum AccessLevel { Free, RequiresLogin, RequiresSubscription }

    /** What the reader shows. */
    public enum ReaderMode { None, PublicationsRSSFeed, Bookmarks }

    /** How publications are ordered: catalog order, by date, or by title. */
    public enum ThemeConfig { Default, Date, Title }

    public enum HeaderMode { Fixed, Sticky }

    public enum LayoutState { Default, Sticky }

    /** How often the splash asks for a login. */
    public enum LoginFrequency { Never, Once, EveryDay, EveryTime }

    public enum PublicationsMode { PUBLICATIONS, PUBLICATIONS_AND_RSS }

    public enum TopNewsMode { None, Default }

    /** Where the online-view link appears: nowhere, in the More menu, or on the About screen. */
    public enum OnlineViewType { None, More, About }

    public static final class Companion {
        private Companion() {
        }

        /** File name of the app's own database. */
        public static String getDatabaseName() {
            return "reader.db";
        }
    }

    public static class Access {
        public boolean isOpenAccess;
    }

    public static class Account {
        public boolean enabled;
        /** Sign-in opens on the e-mail form rather than the provider list. */
        public boolean emailLoginFirst;

        public boolean isEmailLoginFirst() {
            return emailLoginFirst;
        }

        public boolean hidden;
        public boolean onlineEnabled;
        public boolean showAccount;
        public boolean showAccountForGuests;
        public boolean showSubscriptions;
        public boolean signInRequired;
        public String supportEmail = "";
        public String supportUrl = "";
        public String url = "";
    }

    public static class AccountSettings {
        public boolean autodeliveryHidden;
        public boolean passwordChangeEnabled;
    }

    public static class Ads {
        public boolean disabled;
    }

    public static class Analytics {
        public boolean enabled;
        public String trackingId = "";
    }

    public static class Articles {
        public AccessLevel accessLevel = AccessLevel.Free;
        public boolean enabled;
        /** Whether hashtags are shown with a leading "#". */
        public boolean hashtagPrefix;
        public boolean restrictedPreview;
        public boolean showHashtags;
        public boolean showMoreArticles;
        public boolean showSourceInfo;
    }

    public static class AuthConfig {
        public boolean fullVersion;
        public boolean signInEnabled;
    }

    /**
     * The Auth0 tenant that sign-up creates accounts in: the app's client id, the tenant's domain
     * (host[:port], reached over HTTPS) and the database connection.
     */
    public static class Auth0 {
        public String clientId = "";
        public String domain = "";
        public String connection = "";
    }

    public static class Authentication {
        public boolean disableRegistration;
    }

    public static class Authorization {
        public boolean embedded;
        public boolean isEnabled;
    }

    public static class AuthorizationOptions {
        public boolean allowSettings;
        public boolean allowSignIn;
    }

    /** In-app purchases. */
    public static class Billing {
        public boolean enabled;
    }

    /** In-app payment for issues and subscriptions. */
    public static class PaymentConfig {
        public boolean enabled;
        /** How content is paid for; Free when the configuration names no model. */
        public PaymentModel model = PaymentModel.Free;
    }

    /** Whether content is free or bought (issues, subscriptions). */
    public enum PaymentModel { Free, Paid }

    public static class Books {
        public boolean enabled;
    }

    public static class Catalog {
        public boolean showLatestIssues;
        /** A tapped catalogue title opens its issue at once instead of its preview. */
        public boolean openWithoutPreview;
    }

    public static class Community {
        public boolean commentsEnabled;
        public boolean disableHyphenation;
        public boolean votesEnabled;
    }

    public static class Credits {
        /** Remaining credits are shown only below this number. */
        public int displayLimit;
    }

    public static class DfpBannerConfig {
        public boolean enabled;
    }

    public static class Display {
        public boolean tablet;
    }

    public static class Environment {
        public boolean isDevelopment;
    }

    public static class Explorer {
        public boolean active;

        public boolean isEnabled() {
            return active;
        }
    }

    public static class FeatureConfig {
        public boolean inAppPurchases;
        public boolean signUpHidden;
        /** Destination screens and features the configuration turns off, by name (e.g. DESTINATION_SCREEN_LOCAL_STORE). */
        public java.util.Set<String> unavailable = new java.util.HashSet<>();

        /** Whether the configuration offers the named destination screen or feature. */
        public boolean isAvailable(String name) {
            return !unavailable.contains(name);
        }
    }

    public static class Features {
        public boolean bundlesEnabled;
        public boolean customUserIdEnabled;
        public boolean customerService;
        public boolean deleteAccountEnabled;
        public boolean deletionHidden;
        public boolean deletionManaged;
        public boolean deletionRestricted;
        public boolean favoritesEnabled;
        public boolean hotSpotsEnabled;
        /** Several services at once; when false only the configured service is available. */
        public boolean isMultiPaper;
        /** Direct login link; "" for none. */
        public String loginLink = "";
        public boolean productsEnabled;
        public boolean promoCodesEnabled;
        public boolean radioEnabled;
        public boolean readerEnabled;
        public ReaderMode readerMode = ReaderMode.None;
        public boolean socialAccountsEnabled;
        public boolean subscribeButtonEnabled;
        public boolean subscriptionsEnabled;
        public ThemeConfig theme = ThemeConfig.Default;
        public boolean tooltipsEnabled;
    }

    public static class Feed {
        public LayoutState layoutState = LayoutState.Default;
    }

    public static class Flags {
        public boolean authRequired;
        public boolean disabled;
        /** Every collection is listed, the selected one included, not only the other type-2 ones. */
        public boolean allCollections;

        /** Whether the given flags (null for none) list every collection. */
        public static boolean check(Flags flags) {
            return flags != null && flags.allCollections;
        }
    }

    public static class Fonts {
        public boolean systemFonts;
    }

    public static class General {
        public boolean forceDarkTheme;
        public boolean hideUserFeatures;
        public OnlineView onlineView = new OnlineView();
        public boolean skipLargeDownloadWarning;
    }

    /** An outside web page offered from a menu. */
    public static class OnlineView {
        public OnlineViewType type = OnlineViewType.None;
        public String title = "";
        public String link = "";
    }

    public static class Home {
        public PublicationsMode publicationsMode = PublicationsMode.PUBLICATIONS;
        public TopNewsMode topNewsMode = TopNewsMode.None;
    }

    public static class HomeScreen {
        public boolean enabled;
    }

    public static class Hotspot {
        public boolean enabled;
    }

    public static class Kym {
        public boolean enabled;
    }

    public static class LibraryConfig {
        public boolean limitedPublicationsEnabled;
    }

    public static class LibraryFeatures {
        public boolean collectionsEnabled;
        public boolean enabled;
        public boolean syncEnabled;
    }

    public static class LibraryWebView {
        public boolean enabled;
    }

    public static class Links {
        public String fairUsageUrl = "";
        public String privacyUrl = "";
        public String termsUrl = "";
    }

    public static class Mode {
        public boolean limited;
    }

    public static class Notification {
        public boolean suppressed;
    }

    public static class Oem {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class Onboarding {
        public boolean enabled;
        public boolean experimentEnabled;
    }

    public static class Options {
        public boolean bookmarks;
        public boolean comments;
        public boolean downloads;
        public boolean listening;
        public boolean printing;
        public boolean radio;
        public boolean readerShown;
        public boolean sharing;
        public boolean signIn;
        public boolean signInAllowed;
    }

    public static class Piano {
    }

    public static class Profiles {
        public boolean disabled;
    }

    public static class Publications {
        public boolean enabled;
        public boolean hideBackButton;
        public boolean hideOrderProgress;
    }

    public static class PublicationsConfig {
        public boolean disableOnlyTitles;
        public boolean globalSearch;
    }

    public static class Reader {
        public boolean featureEnabled;
        public boolean handleActivityEvents;
        public boolean keepScreenOn;
        public ReaderMode mode = ReaderMode.None;
        public ThemeConfig theme = ThemeConfig.Default;
    }

    public static class Reading {
        public boolean bundlesEnabled;
        public boolean compactSource;
        public boolean popupArticles;
        public ReaderMode readerMode = ReaderMode.None;
    }

    public static class Registration {
        public boolean hidden;
    }

    public static class Restrictions {
        public boolean radioDisabled;
    }

    public static class Settings {
        /** Web address of the account page the More tab opens; empty to show account details in the app. */
        public String accountLink = "";
        /** Web address that article links are built on. */
        public String baseUrl = "";
        public boolean cachingEnabled;
        public HeaderMode headerMode = HeaderMode.Fixed;
        public boolean myLibraryFirst;
        public String newspaperId = "";
        public boolean onboarding;
        public ReaderMode readerMode = ReaderMode.None;
        public boolean searchEnabled;
        public boolean showFavorites;
        public boolean someFeature;
        public boolean tabletLayout;
        public boolean tutorial;
        public boolean useServiceName;
        /** Slug of the collection shown first; empty means "latest-news". */
        public String selectedCollection = "";
        /** Flags of the collections screen. */
        public Flags flags = new Flags();
    }

    public static class SignIn {
        public boolean enabled;
    }

    public static class Sorting {
        public boolean byOrder;
    }

    public static class Splash {
        public boolean enabled;
        public LoginFrequency loginFrequency = LoginFrequency.Never;
        /** Days between two login prompts when loginFrequency is EveryDay. */
        public int dayInterval;
        public boolean gdprEnabled;
        public boolean homeOnly;
        public boolean signUpHidden;
    }

    public static class Subscription {
        public boolean active;
        public boolean lapsed;
        /** Whether the user may manage (cancel) the service subscription from the app. */
        public boolean manageAvailable;
    }

    public static class SubscriptionConfig {
        public boolean enabled;
        public List<String> products = new ArrayList<>();
    }

    public static class SubscriptionLimits {
        public int minimumAccessLevel;
    }

    public static class TranslationSettings {
        public boolean showOriginalEnabled;
    }

    public static class Trial {
        public boolean directFetch;
        public boolean enabled;
    }

    public static class UserProfile {
        public boolean disableRegistration;
    }

    public static class Watermark {
        public boolean enabled;
    }

    /** Start-up checks of the publication catalogue. */
    public static class Catalogs {
        /** The catalogue is checked at start even for a signed-in user. */
        public boolean alwaysCheck;
    }

    /** The account settings under the name the sign-in switchboard reads them by. */
    public Account getAccounts() {
        return account;
    }
}
