/*
 * Declares the search events a tracker must handle: tab switches, see-all taps, result clicks and
 * article loads. The boolean local flag given to the click methods appears in AnalyticsTracker2's
 * lines as true or false.
 */
package analytics2;

public interface SearchEvents {
     void trackSearchPublicationSeeAll();

     void trackSearchBookTabClick();
     void trackSearchArticleTabClick();

     void trackSearchBookClick(boolean local);
     void trackSearchInterestTabClick();

     void trackSearchArticleSeeAll();

     void trackSearchArticleClick(boolean local);
     void trackSearchArticleLoaded(int articlesLost, boolean local);

     void trackSearchResults();

     void trackSearchPublicationTabClick();

     void trackSearchHistoryTermClick();
     void trackSearchInterestSeeAll();

     void trackSearchPublicationClick(boolean local);

     void trackSearchInterestClick(boolean local);

     void trackSearchBookSeeAll();
}
