/*
 * Shows one automatic-translation language pair as a text label with a delete icon button at the
 * end of the row. The constructor builds both children once. setLanguagePair fills the label and
 * wires the button, and it can be called again to rebind the same view to another pair.
 */
package com.evsanor.pressreader.android.settings.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.ClickDispatcher;
import app.settings.AutoTranslationLanguagePair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One automatic-translation rule in the settings: its "from -> to" label and a remove button. */
public class AutoTranslationPairSettingsView extends LinearLayout {
    public static final int CLASS_INIT = 0;

    private final TextView label;
    private final ImageButton deleteButton;

    public AutoTranslationPairSettingsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        // Width 0 with weight 1 lets the label take all the width the button leaves, which keeps
        // the button at the end.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        deleteButton = new ImageButton(context);
        deleteButton.setImageResource(android.R.drawable.ic_menu_delete);
        // Removing the background leaves only the delete icon visible.
        deleteButton.setBackground(null);
        addView(deleteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the pair; the remove button hands it to onDelete. */
    public void setLanguagePair(AutoTranslationLanguagePair pair, Function1<? super AutoTranslationLanguagePair, Unit> onDelete) {
        label.setText(pair.toString());
        // This replaces any earlier listener, so a reused view reports only the pair it was last
        // given.
        deleteButton.setOnClickListener(new ClickDispatcher(onDelete, pair, 18));
    }
}
