/*
 * Declares the two sponsor PDF tap events, each given a list position and title.
 */
package analytics2;

import android.app.Activity;

public interface SponsorPdfEvents {

    void trackSponsorPdfWelcome(int sponsorPdfId, String title);

    void trackSponsorPdfCarousel(Activity activity, int cardListPosition, String title);
}
