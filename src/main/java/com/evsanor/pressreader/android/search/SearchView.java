package com.evsanor.pressreader.android.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.webview.WebViewDialog;

/**
 * The search field of the reader's toolbar, with the advanced-search dialog it opens (built on
 * first use and kept here).
 */
public class SearchView extends FrameLayout {
    public WebViewDialog advancedSearchDialog;

    private final EditText queryView;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        queryView = new EditText(context);
        queryView.setSingleLine(true);
        addView(queryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }

    public String getQuery() {
        return queryView.getText().toString();
    }

    public void setQuery(String query) {
        queryView.setText(query);
    }

    /** Shows the field; with focus the cursor goes into it and the keyboard opens. */
    public void open(boolean focus) {
        setActive(true);
        if (focus) {
            queryView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(queryView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Shows the field, or hides it and closes the keyboard. */
    public void setActive(boolean active) {
        setVisibility(active ? View.VISIBLE : View.GONE);
        if (!active) {
            hideKeyboard();
        }
    }

    /** The query field. */
    public android.widget.TextView getTextView() {
        return queryView;
    }

    /**
     * Iconified, the search shows only once it is opened; not iconified, the field stays expanded
     * from the start.
     */
    public void setIconifiedByDefault(boolean iconified) {
        setVisibility(iconified ? View.GONE : View.VISIBLE);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(queryView.getWindowToken(), 0);
    }
}
