package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evsanor.pressreader.android.view.LoadingStatusView;

/**
 * The loading status under the "all" article results of a search; its button loads more results.
 */
public class SearchResultsAllStatusView extends LoadingStatusView {
    public SearchResultsAllStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
