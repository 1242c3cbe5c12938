package prompts;

import android.view.View;

/** Holds the view of a prompt shown in a list or over a screen. */
public class PromptViewHolder {
    public final View view;

    public PromptViewHolder(View view) {
        this.view = view;
    }
}
