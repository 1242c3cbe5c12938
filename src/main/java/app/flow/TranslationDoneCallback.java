package app.flow;

import android.widget.Toast;

import com.evsanor.laopinion.android.R;

import prompts.TranslationPrompt;

/** Confirms on the text view screen that the reader's translation choice was stored. */
public final class TranslationDoneCallback implements TranslationPrompt.Callback {
    public final ArticleFlowTextViewFragment fragment;

    public TranslationDoneCallback(ArticleFlowTextViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone(boolean remember) {
        if (remember && fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), R.string.translation_prompt_saved, Toast.LENGTH_SHORT).show();
        }
    }
}
