package com.evsanor.pressreader.android.reading.nativeflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.Resource;
import com.evsanor.laopinion.android.R;

/**
 * Badge over an article telling whether its text is shown translated. In {@link Mode#DEFAULT} it
 * always shows, offering a translation until one is loaded; in {@link Mode#AUTO_TRANSLATION} it
 * shows only once the automatic translation has loaded or failed.
 */
public class TranslationBadgeView extends AppCompatTextView {
    public enum Mode {
        DEFAULT,
        AUTO_TRANSLATION
    }

    public Mode mode = Mode.DEFAULT;
    private Resource<Boolean> state = new Resource.Loading<>();

    public TranslationBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        render();
    }

    public void setState(Resource<Boolean> state) {
        this.state = state;
        render();
    }

    private void render() {
        boolean translated = state instanceof Resource.Success && Boolean.TRUE.equals(state.getData());
        boolean failed = state instanceof Resource.Failure;
        if (failed) {
            setText(R.string.translation_failed);
        } else if (translated) {
            setText(mode == Mode.AUTO_TRANSLATION ? R.string.auto_translated : R.string.translated);
        } else {
            setText(R.string.translate);
        }
        setVisibility(mode == Mode.DEFAULT || translated || failed ? View.VISIBLE : View.GONE);
    }
}
