package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evsanor.laopinion.android.R;

import kotlin.jvm.functions.Function0;

/**
 * The search bar of the publications and search screens: a back icon, the query field, a progress
 * circle while searching and a clear icon. What the user types and submits goes to the Listener.
 */
public class SearchView extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;

    /** Told about the query as it changes, its submission and the field gaining or losing focus. */
    public interface Listener {
        void onQueryChanged(String query);

        void onSubmit();

        void onExpand();

        void onCollapse();
    }

    private final ImageView backIcon;
    private final EditText queryView;
    private final ProgressBar progress;
    private final ImageView clearIcon;
    private Listener listener;
    private Function0<?> onClear;
    private Function0<?> onBack;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        backIcon = new ImageView(context);
        backIcon.setId(R.id.search_mag_icon);
        backIcon.setScaleType(ImageView.ScaleType.CENTER);
        backIcon.setImageResource(android.R.drawable.ic_menu_search);
        backIcon.setOnClickListener(view -> {
            if (onBack != null) {
                onBack.invoke();
            }
        });
        addView(backIcon, new LayoutParams(size, size));
        queryView = new EditText(context);
        queryView.setSingleLine(true);
        queryView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryView.setBackground(null);
        addView(queryView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(size / 2, size / 2));
        clearIcon = new ImageView(context);
        clearIcon.setScaleType(ImageView.ScaleType.CENTER);
        clearIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setVisibility(View.GONE);
        clearIcon.setOnClickListener(view -> {
            queryView.setText("");
            if (onClear != null) {
                onClear.invoke();
            }
        });
        addView(clearIcon, new LayoutParams(size, size));

        queryView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearIcon.setVisibility(s.length() > 0 && progress.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                if (listener != null) {
                    listener.onQueryChanged(s.toString());
                }
            }
        });
        queryView.setOnEditorActionListener((view, actionId, event) -> {
            hideKeyboard();
            if (listener != null) {
                listener.onSubmit();
            }
            return true;
        });
        queryView.setOnFocusChangeListener((view, hasFocus) -> {
            if (listener == null) {
                return;
            }
            if (hasFocus) {
                listener.onExpand();
            } else {
                listener.onCollapse();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        queryView.setText(text);
        queryView.setSelection(queryView.length());
    }

    public void setHint(int resId) {
        queryView.setHint(resId);
    }

    public void setShowBackIcon(boolean show) {
        backIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** With force, the back icon shows whatever setShowBackIcon said before. */
    public void setForceShowBackIcon(boolean force) {
        if (force) {
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    /** Run when the clear icon empties the field. */
    public void setOnClearListener(Function0<?> onClear) {
        this.onClear = onClear;
    }

    /** Run when the back icon is tapped. */
    public void setOnBackListener(Function0<?> onBack) {
        this.onBack = onBack;
    }

    /** Puts the cursor in the field and opens the keyboard. */
    public void requestQueryFocus() {
        queryView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(queryView, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(queryView.getWindowToken(), 0);
    }

    /** Takes the focus from the field and closes the keyboard. */
    public void clearSearchFocus() {
        queryView.clearFocus();
        hideKeyboard();
    }

    /** Empties the field and takes the focus from it. */
    public void reset() {
        setText("");
        clearSearchFocus();
    }

    /** Ends the search input: the field loses the focus and the keyboard closes. */
    public void close(boolean animate) {
        clearSearchFocus();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Shows the progress circle in place of the clear icon while a search runs. */
    public void setInProgress(boolean inProgress) {
        progress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        clearIcon.setVisibility(!inProgress && queryView.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
