package com.evsanor.pressreader.android.core.layout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Who published an article (its publication or a posting user): the name and description shown
 * with it, the avatar, the user id whose profile holds the access rules, and the publishing date.
 */
public class ArticleSource {
    public String name;
    public String description;
    public String avatarUrl;
    public String userId;
    public Date date;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    /** The publishing date in the given SimpleDateFormat pattern; empty when there is none. */
    public String formatDate(String template, Locale locale) {
        return date == null ? "" : new SimpleDateFormat(template, locale).format(date);
    }
}
