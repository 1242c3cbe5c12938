/*
 * Turns screen views, purchases, search actions and sponsor PDF taps into one log line per event
 * through the static Logger2.logTag printer. Most methods set the tag on that printer right before
 * printing an event name, sometimes followed by space-separated argument values. The three book
 * search methods instead pass the tag as the first argument to print. The only injected state is a
 * hotspot status holder, which the two sponsor PDF methods read to add the current hotspot id and
 * industry. Three methods print nothing at all.
 */
package analytics2;

import android.app.Activity;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.catalog.Publication;

import app.issue.LibraryItem;

import app.links.Article;

import hotspot.HotspotStatusHolder;

import logging.Logger2;

import java.util.Arrays;

/**
 * Needs no call order or setup beyond construction, and keeps no per-event state of its own, so
 * one instance can handle every event of the three interfaces.
 */
public final class AnalyticsTracker2 implements AnalyticsEvents, SearchEvents, SponsorPdfEvents {

    /**
     * Read again on every sponsor PDF event, so the logged id and industry reflect the status held
     * at that moment. It and its currentStatus must be non-null when those methods run, or the
     * read throws NullPointerException.
     */
    public final HotspotStatusHolder hotzoneController;
    /**
     * Tag set on the shared printer before each print; its value equals the literal the book
     * search methods pass directly.
     */
    public final String tag = "Analytics";

    /**
     * Stores the holder without checks, so a null holder only fails later, in the sponsor PDF
     * methods.
     */
    public AnalyticsTracker2(HotspotStatusHolder hotzoneController) {
        this.hotzoneController = hotzoneController;
    }

    /**
     * Section "general" gives "screen_PR_Settings general". A null section prints as "null"
     * through string concatenation, as every null string argument in this class does.
     */
    @Override
    public void trackSettingsSection(String section) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Settings " + section);

    }

    @Override
    public void trackExpiredTrial(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_expired_free_trial");
    }

    @Override
    public void trackPaymentOptions() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_All_Payment_Options");
    }

    @Override
    public void trackFreeTrial(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_free_trial");
    }

    /**
     * content is appended in its string form and title follows after a single space char, so a
     * null title ends the line with "null".
     */
    @Override
    public void trackShared(SharedContent content, String title) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Shared " + content + ' ' + title);

    }

    /**
     * collection must be non-null because its name field is read. A null name still prints as
     * "null".
     */
    @Override
    public void trackBookmarks(Activity activity, Collection collection) {
        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Bookmarks " + collection.name);
    }

    /**
     * Only the method string is printed, for example "event_login method=email".
     */
    @Override
    public void trackLogin(String method, Service service) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("event_login method=" + method);

    }

    @Override
    public void trackCatalog(Activity activity, String location) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Catalog " + location);
    }

    @Override
    public void trackThreshold10Issues() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Threshold_10issuesopen");
    }

    @Override
    public void trackTranslationPairPopUp(TranslationAction action) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Auto_Translation_Pair_PopUp");

    }

    /**
     * Produces no log line; trackEmpty and trackIssueSkipped below behave the same.
     */
    @Override
    public void trackIssueNoop(LibraryItem issue) {

    }

    /**
     * publication must be non-null because getAlternateId is called on it. The same holds for each
     * method below that calls into a Publication, LibraryItem, Article or banner argument.
     */
    @Override
    public void trackListen(Activity context, Publication publication) {
        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Listen " + publication.getAlternateId());
    }

    @Override
    public void trackIssueOrder(Activity activity, Publication newspaper) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Issue_Order " + newspaper.getAlternateId());
    }

    @Override
    public void trackPremiumPurchased() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_PremiumSubscriptionPurchased");
    }

    /**
     * Booleans concatenate as true or false, so switching on logs the alternate id followed by "
     * true".
     */
    @Override
    public void trackAutoDownloadSwitched(Publication publication, boolean switchOn) {
        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_AutoDownload_Switched " + publication.getAlternateId() + ' ' + switchOn);
    }

    @Override
    public void trackEmailPermission(String source, boolean switchOn) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Email_Permission " + source + ' ' + switchOn);
    }

    /**
     * Joins the languages with " to ", so "en" and "fr" give "PR_Translate en to fr".
     */
    @Override
    public void trackTranslation(String from, String to) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Translate " + from + " to " + to);

    }

    /**
     * The title is read through getMetadata, so both newspaper and its metadata must be non-null.
     */
    @Override
    public void trackReplica(Activity context, LibraryItem newspaper) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Replica " + newspaper.getMetadata().getTitle());
    }

    @Override
    public void trackTranslatedIssue(String issueId, String title, String sourceLanguage, String currentLanguage) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Translated_Issue");

    }

    @Override
    public void trackTranslationPair(boolean removed, String from, String to, FlowType flowType) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Auto_Translation_Pair");

    }

    @Override
    public void trackTranslationPairRemoved(String from, String to, FlowType flowType) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Auto_Translation_Pair_Remove");

    }

    @Override
    public void trackSingleIssuePurchased() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_SingleIssuePurchased");
    }

    @Override
    public void trackAccountDelete(boolean email) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Account_Delete");
    }

    @Override
    public void trackEmpty() {

    }

    /**
     * Logs ten space-separated fields: item id, name, category value, price, currency, variant and
     * value, then content id, name and category taken from the publication. item and item.category
     * must be non-null, while publication may be null.
     */
    @Override
    public void trackAddToCart(CartItem item, Publication publication) {

        Logger2.logTag.setTag(tag);
        // Missing publication details are logged as placeholder labels
        String contentId = publication != null ? publication.cid : null;
        String contentName = publication != null ? publication.getAlternateId() : null;
        // The category needs both publication and its publicationType to be non-null. A
        // publication without a type still logs its id and name, but shows the category
        // placeholder.
        String contentCategory = publication != null && publication.publicationType != null ? publication.publicationType.getAnalyticsName() : null;
        // Each amount goes through String.format("%.2f") with a one-element Object array, which is
        // received directly as the varargs list. Formatting follows the default locale, so price
        // 4.5 becomes "4.50", or "4,50" under a comma-decimal locale. With a null publication the
        // line ends "<NO CONTENT_ID> <NO CONTENT_NAME> <NO CONTENT_CATEGORY>".
        Logger2.logTag.print("add_to_cart " + item.id + ' ' + item.name + ' ' + item.category.getValue() + ' ' + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(item.price)}, 1)) + ' ' + item.currency + ' ' + item.variant + ' ' + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(item.value)}, 1)) + ' ' + (contentId == null ? "<NO CONTENT_ID>" : contentId) + ' ' + (contentName == null ? "<NO CONTENT_NAME>" : contentName) + ' ' + (contentCategory == null ? "<NO CONTENT_CATEGORY>" : contentCategory));
    }

    /**
     * An amount of 12 and currency "EUR" log "ecommerce_purchase 12.00 EUR", using the same
     * locale-dependent two-decimal formatting as trackAddToCart.
     */
    @Override
    public void trackPurchase(double amount, String currency) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("ecommerce_purchase " + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1)) + ' ' + currency);
    }

    @Override
    public void trackBundlePurchased() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_BundleSubscriptionPurchased");
    }

    @Override
    public void trackIssueSkipped(LibraryItem issue) {
    }

    @Override
    public void trackDownloaded(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Downloaded");
    }

    @Override
    public void trackThreshold30Articles() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Threshold_30articlesFeed");
    }

    @Override
    public void trackMySubscriptions(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_MySubscriptions");
    }

    /**
     * article must be non-null because its title is read for the line.
     */
    @Override
    public void trackBookmarkChanged(Article article) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Bookmark_Changed added for " + article.getTitle());

    }

    @Override
    public void trackComments(Activity context, Article article) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Comments " + article.getTitle());
    }

    /**
     * contextName is appended in its string form after " on ", so term "rain" gives
     * "screen_PR_Search rain on " followed by the context name.
     */
    @Override
    public void trackSearchScreen(Activity activity, String term, ContextName contextName) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Search " + term + " on " + contextName);

    }

    @Override
    public void trackSearchActivated(Activity context, String term) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Activated " + term);

    }

    @Override
    public void trackSearchDropdownClick(Activity context, String contextName, String term) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Dropdown_Clicked " + contextName + ' ' + term);

    }

    /**
     * daysBack is printed as given after "age=", so 0 logs age=0 and a negative value keeps its
     * sign.
     */
    @Override
    public void trackIssueDateChanged(int daysBack) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Issue_Date_Changed age=" + daysBack);
    }

    @Override
    public void trackSearchHistoryTermClick() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_History_Term_Click");
    }

    @Override
    public void trackSearchInterestSeeAll() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Interest_SeeAll_Click");
    }

    @Override
    public void trackSearchPublicationTabClick() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Publication_Tab_Click");
    }

    @Override
    public void trackSearchPublicationSeeAll() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Publication_SeeAll_Click");
    }

    /**
     * The local flag prints as true or false, as in the other search click methods below.
     */
    @Override
    public void trackSearchPublicationClick(boolean local) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Publication_Click " + local);
    }

    /**
     * Prints the count and then the flag, so 5 and false give "PR_Search_Article_Loaded 5 false".
     */
    @Override
    public void trackSearchArticleLoaded(int articlesLost, boolean local) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Article_Loaded " + articlesLost + ' ' + local);
    }

    @Override
    public void trackSearchArticleClick(boolean local) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Article_Click " + local);
    }

    @Override
    public void trackSearchInterestTabClick() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Interest_Tab_Click");
    }

    @Override
    public void trackSearchInterestClick(boolean local) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Interest_Click " + local);
    }

    @Override
    public void trackSearchArticleText(Activity context, Article article) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Article_Text " + article.getTitle());
    }

    @Override
    public void trackSearchArticleSeeAll() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Article_SeeAll_Click");
    }

    @Override
    public void trackSearchArticleTabClick() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Article_Tab_Click");
    }

    @Override
    public void trackTrialStarted() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_TrialSubscriptionStarted");
    }

    @Override
    public void trackLatestNews(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_home_latest_news");
    }

    @Override
    public void trackSplash(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_splash");
    }

    @Override
    public void trackSubscribeToReadClick(String location) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_UI_SubscribeToReadButton " + location);
    }

    @Override
    public void trackThreshold10Articles() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Threshold_10articlesFeed");
    }

    @Override
    public void trackAccounts(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Accounts");
    }

    @Override
    public void trackIssueFlow(Activity context, LibraryItem newspaper) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_PR_Issue_Flow " + newspaper.getMetadata().getTitle());
    }

    @Override
    public void trackSourceAndFeed() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_SourceAndFeed");
    }

    @Override
    public void trackLatestIssues(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_home_latest_issues");
    }

    @Override
    public void trackSupplementScreen(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_explore_supplement_screen");
    }

    @Override
    public void trackSearchResults() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Search_Results");
    }

    @Override
    public void trackSignIn(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_auth_sign_in");
    }

    @Override
    public void trackSignUp(String method) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("event_sign_up  method=" + method);
    }

    @Override
    public void trackSignupForm() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("event_PR_Signup_Form");
    }

    @Override
    public void trackSigninForm() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("event_PR_Signin_Form");
    }

    @Override
    public void trackPublicationDetails(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_explore_publication_details");
    }

    @Override
    public void trackSignUpScreen() {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_auth_sign_up");
    }

    /**
     * A null option prints as "PR_Main_Menu null" rather than failing.
     */
    @Override
    public void trackMainMenu(String option) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Main_Menu " + option);
    }

    @Override
    public void trackWelcome(Activity activity) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("screen_welcome");
    }

    @Override
    public void trackFavoriteAdded(Publication publication) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Favorite_Added " + publication.getAlternateId());
    }

    @Override
    public void trackFavoriteRemoved(Publication publication) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Favorite_Removed " + publication.getAlternateId());
    }

    @Override
    public void trackAutoTranslatedOn(boolean switchOn) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Auto_Translated_On");
    }

    @Override
    public void trackReplicaPage(LibraryItem item)
    {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("trackReplicaPage");

    }


    /**
     * card, action and context must all be non-null. Each contributes its getValue result,
     * separated by single spaces.
     */
    @Override
    public void trackBanner(Card2 card, BannerAction action, BannerContext context) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Banner " + card.getValue() + ' ' + action.getValue() + ' ' + context.getValue());
    }

    @Override
    public void trackPaymentRestore(String payment, String status) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("PR_Payment_Restore " + payment + ' ' + status);

    }

    /**
     * Only the publication name and cid are printed, so null article arguments do not cause a
     * failure here.
     */
    @Override
    public void trackStoriesNavigation(String publicationName, String cid, Article leftArticle, Article rightArticle, boolean buttonPressed) {

        Logger2.logTag.setTag(tag);
        Logger2.logTag.print("storiesNavigation " + publicationName + ' ' + cid);

    }

    /**
     * Reads hotzoneController.currentStatus on each call, so the holder and its current status
     * must both be non-null when this runs.
     */
    @Override
    public void trackSponsorPdfWelcome(int sponsorPdfId, String title) {

        // Missing hotspot data is reported as "0"
        String hotspotId = hotzoneController.currentStatus.id;
        // Null and empty ids both become "0", and any other id is kept. So "" logs hotspotId=0,
        // while "17" logs hotspotId=17.
        if (hotspotId == null || hotspotId.length() == 0) {
            hotspotId = "0";
        } else {
            hotspotId = hotzoneController.currentStatus.id;
        }

        String industry = hotzoneController.currentStatus.industry;
        // Industry is defaulted the same way and independently of the id, so a known hotspot may
        // still log industry=0.
        if (industry == null || industry.length() == 0) {
            industry = "0";
        } else {
            industry = hotzoneController.currentStatus.industry;
        }

        Logger2.logTag.setTag(tag);
        // Title "Daily", position 3, id "17" and an empty industry give
        // "PR_SponsorPDF_tap_WelcomeMessage for Daily, listPosition=3, hotspotId=17, industry=0 ",
        // including the trailing space.
        Logger2.logTag.print("PR_SponsorPDF_tap_WelcomeMessage for " + title +
                ", listPosition=" + sponsorPdfId +
                ", hotspotId=" + hotspotId +
                ", industry=" + industry + ' ');
    }

    @Override
    public void trackSponsorPdfCarousel(Activity activity, int cardListPosition, String title) {

        // Missing hotspot data is reported as "0"
        String hotspotId = hotzoneController.currentStatus.id;
        // Uses the same defaulting as the welcome event: a null or empty id or industry each log
        // as "0".
        if (hotspotId == null || hotspotId.length() == 0) {
            hotspotId = "0";
        } else {
            hotspotId = hotzoneController.currentStatus.id;
        }

        String industry = hotzoneController.currentStatus.industry;
        if (industry == null || industry.length() == 0) {
            industry = "0";
        } else {
            industry = hotzoneController.currentStatus.industry;
        }

        Logger2.logTag.setTag(tag);
        // cardListPosition is logged under listPosition, so both sponsor events share one field
        // layout and differ only in the event name.
        Logger2.logTag.print("PR_SponsorPDF_tap_Carousel for " + title +
                ", listPosition=" + cardListPosition +
                ", hotspotId=" + hotspotId +
                ", industry=" + industry + ' ');
    }

    /**
     * Passes the tag as the first argument of print instead of calling setTag. The three book
     * search methods all do this, with the same literal as the tag field.
     */
    @Override
    public void trackSearchBookClick(boolean local) {
        Logger2.logTag.print("Analytics", "PR_SearchBookClick " + local);
    }

    @Override
    public void trackSearchBookSeeAll() {
        Logger2.logTag.print("Analytics", "PR_Search_BookSeeAllClick");
    }

    @Override
    public void trackSearchBookTabClick() {
        Logger2.logTag.print("Analytics", "PR_SearchBookTabClick");
    }
}
