package ek;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The article content list: its text rows link out through ArticleText. */
public final class ContentAdapter {

    private ContentAdapter() {
    }

    /** A row holding article text. */
    public static class TextItemHolder extends RecyclerView.ViewHolder {
        /** Compose stability flag the Kotlin compiler gives the class. */
        public static final int $stable = 8;

        public TextItemHolder(View itemView) {
            super(itemView);
        }
    }
}
