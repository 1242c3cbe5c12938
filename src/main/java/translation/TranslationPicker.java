package translation;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent3;
import app.dispatch.DialogActionListener;
import app.issue.LibraryItem;
import com.evsanor.laopinion.android.R;
import display.ArticleDisplayOptions.DisplayMode;

/**
 * Dialog that lets the reader pick the language an issue's text is shown in: the original (when
 * given) followed by the translation languages on offer. The pick goes to {@link #listener}.
 */
public final class TranslationPicker {
    /** The languages on offer, shared by every picker; set when the settings reply arrives. */
    public static xe.ArticleDisplayOptions translationOptions;

    public final Context context;
    public final DisplayMode original;
    public int style;
    public display.DisplayMode viewType;
    public LibraryItem issue;
    public TranslationListener listener;
    private AlertDialog dialog;

    public TranslationPicker(Context context, DisplayMode original) {
        this.context = context;
        this.original = original;
    }

    public void show() {
        populate();
    }

    /**
     * Shows the dialog with the current languages, replacing one already open. The language last
     * picked (or else the original, or else the first) is checked.
     */
    public void populate() {
        if (dialog != null) {
            dialog.dismiss();
        }
        List<DisplayMode> languages = new ArrayList<>();
        if (original != null) {
            languages.add(original);
        }
        if (translationOptions != null) {
            languages.addAll(translationOptions.languages);
        }
        String lastUsed = AppComponent3.getInstance().getSettings().preferences.getString("last_used_translation_lang", null);
        DisplayMode current = languages.isEmpty() ? null : languages.get(0);
        CharSequence[] names = new CharSequence[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).name;
            if (languages.get(i).code.equalsIgnoreCase(lastUsed == null ? "" : lastUsed)) {
                current = languages.get(i);
            }
        }
        dialog = new AlertDialog.Builder(context, style)
                .setTitle(R.string.languages)
                .setSingleChoiceItems(names, languages.indexOf(current), new DialogActionListener(this, languages, current, 3))
                .show();
    }

    public interface TranslationListener {
        void onTranslationSelected(DisplayMode mode);
    }
}
