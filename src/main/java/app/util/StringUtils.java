package app.util;

/**
 * Small text checks shared by view models and screen renderers.
 */
public final class StringUtils {

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /**
     * True for an issue id of a 4-character cid followed by an 8-digit yyyyMMdd date (anything
     * after is allowed), e.g. "105720240317..." ; false for null or shorter text.
     */
    public static boolean isValidIssueId(String id) {
        if (id == null || id.length() < 12) {
            return false;
        }
        for (int i = 4; i < 12; i++) {
            if (!Character.isDigit(id.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The address of the country's flag image on the image server, once the server is known. */
    public io.reactivex.Single<String> flagSource(app.catalog.Country country) {
        return gifts.GiftRepository.current().firstOrError()
                .map(configuration -> configuration.imageServerDownloadUrl)
                .map(new app.trial.TrialCallbacks(this, country, 1));
    }
}
