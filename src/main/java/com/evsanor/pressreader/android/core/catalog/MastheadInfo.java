package com.evsanor.pressreader.android.core.catalog;

/**
 * Image ids of a title's masthead: one for the white (dark background) variant and one for the
 * colour variant. Either may be null.
 */
public class MastheadInfo {
    public String whiteImageId;
    public String colorImageId;
}
