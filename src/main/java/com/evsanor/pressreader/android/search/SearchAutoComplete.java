package com.evsanor.pressreader.android.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import timber.log.Timber;

/** The search field that offers suggestions for what is typed. */
public class SearchAutoComplete extends AutoCompleteTextView {

    public SearchAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loading suggestions for query failed: logged, and the suggestion list closes if the field still shows that query. */
    public static void onSuggestionsError(SearchAutoComplete view, CharSequence query, Throwable error) {
        Timber.e(error);
        if (TextUtils.equals(view.getText(), query)) {
            view.dismissDropDown();
        }
    }

    /** Empties the field and closes its suggestion list. */
    public static void reset(SearchAutoComplete view) {
        view.setText("");
        view.dismissDropDown();
    }

    /** Suggestions for query arrived: shown in the list, if the field still shows that query and it has focus. */
    public static void onSuggestionsLoaded(SearchAutoComplete view, CharSequence query, app.search.Suggestion suggestion) {
        if (!TextUtils.equals(view.getText(), query)) {
            return;
        }
        view.setAdapter(new android.widget.ArrayAdapter<>(view.getContext(), android.R.layout.simple_dropdown_item_1line,
                suggestion.terms));
        if (suggestion.terms.isEmpty()) {
            view.dismissDropDown();
        } else if (view.hasFocus()) {
            view.showDropDown();
        }
    }
}
