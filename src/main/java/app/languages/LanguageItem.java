package app.languages;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.Language;

/** A language of the catalogue filter, selected or not; a tap tells the listener with its current state. */
public final class LanguageItem {
    public final Language language;
    public boolean selected;
    public Listener listener;

    public LanguageItem(Language language, boolean selected) {
        this.language = language;
        this.selected = selected;
    }

    public interface Listener {
        void onLanguageClick(Language language, boolean selected);
    }

    /** A language's row. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public static int $r8$clinit;

        public final CheckedTextView nameView;

        public Holder(CheckedTextView nameView) {
            super(nameView);
            this.nameView = nameView;
        }
    }
}
