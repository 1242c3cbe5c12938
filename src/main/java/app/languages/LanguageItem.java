package app.languages;

import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.Language;

/** A language of the catalogue filter, selected or not; a tap tells the listener with its current state. */
public final class LanguageItem {
    public boolean selected;
    public Listener listener;

    public LanguageItem(Language language, boolean selected) {
        this.selected = selected;
    }

    public interface Listener {
        void onLanguageClick(Language language, boolean selected);
    }

    /** A language's row. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public static int $r8$clinit;

        public Holder(CheckedTextView nameView) {
            super(nameView);
        }
    }
}
