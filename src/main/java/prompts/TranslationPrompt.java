package prompts;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;

import app.di.AppComponent3;
import display.ArticleDisplayOptions;
import tracking.Events;
import translation.TranslationScreen;

/**
 * After the reader switched an article's language, asks whether articles in the original
 * language should always be shown in the new one. A yes stores that choice in the translation
 * settings; either answer is remembered so the question is not asked again for this pair.
 */
public final class TranslationPrompt {

    /** The switch the prompt is about: from the original language to the chosen one. */
    public static final class Request {
        public final ArticleDisplayOptions.DisplayMode original;
        public final ArticleDisplayOptions.DisplayMode selected;

        public Request(ArticleDisplayOptions.DisplayMode original, ArticleDisplayOptions.DisplayMode selected) {
            this.original = original;
            this.selected = selected;
        }
    }

    /** Hears the answer: remember is true when the choice was stored. */
    public interface Callback {
        void onDone(boolean remember);
    }

    public void show(Context context, Request request, Events.Source source, Callback callback) {
        translation.SettingsViewModel translations = AppComponent3.getInstance().translations;
        translations.promptRules.markAsked(request.original, request.selected);
        String message = context.getString(R.string.translation_prompt_message,
                request.original.name != null ? request.original.name : request.original.code,
                request.selected.name != null ? request.selected.name : request.selected.code);
        new AlertDialog.Builder(context)
                .setTitle(R.string.translation_disclaimer_title)
                .setMessage(message)
                .setPositiveButton(R.string.translation_prompt_always, (dialog, which) -> {
                    translations.defaults.set(request.original.code, TranslationScreen.ARTICLE_DETAILS, request.selected);
                    dialog.dismiss();
                    callback.onDone(true);
                })
                .setNegativeButton(R.string.translation_prompt_not_now, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onDone(false);
                })
                .show();
    }
}
