package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.SeekBar;

import app.di.AppComponent3;
import config.DataSource;

/**
 * The reader's options: a slider for the article text size, whose middle is the normal size; each
 * step moves the stored text-size offset (DataSource) by one.
 */
public final class ReadingOptionsDialog extends Dialog {
    private static final int MAX = 20;

    public ReadingOptionsDialog(Context context) {
        super(context);
        DataSource settings = AppComponent3.getInstance().getSettings();
        int half = (MAX + 1) / 2;
        SeekBar textSize = new SeekBar(context);
        textSize.setMax(MAX);
        textSize.setProgress(settings.getTextSizeOffset() + half);
        textSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    settings.setTextSizeOffset(progress - half);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        setContentView(textSize);
    }
}
