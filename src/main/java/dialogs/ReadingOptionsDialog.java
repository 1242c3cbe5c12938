/*
 * Builds the reader's options dialog in code, stacking a label, a text-size SeekBar and a reset
 * button vertically. The bar's progress is the stored text-size offset shifted by half the range.
 * When the user drags it, the new offset is stored, TextViewUtils is re-initialised and
 * StyleChanged is posted on RxBus.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.di.AppComponent3;
import bus.RxBus;
import com.evsanor.laopinion.android.R;
import config.DataSource;
import text.TextViewUtils;

/**
 * The reader's options: a slider for the article text size, whose middle is the normal size; each
 * step moves the stored text-size offset (DataSource) by one, and the open articles take the new
 * size at once. Reset puts the normal size back.
 */
public final class ReadingOptionsDialog extends Dialog {
    private static final int MAX = 20;

    public ReadingOptionsDialog(Context context) {
        super(context);
        setTitle(R.string.tool_options);
        DataSource settings = AppComponent3.getInstance().getSettings();
        // Integer division gives 10 when MAX is 20. Progress 0..20 therefore maps to offsets
        // -10..10, and an offset of 0 sits at progress 10.
        int half = (MAX + 1) / 2;
        TextView label = new TextView(context);
        label.setText(R.string.reading_options_text_size);
        SeekBar textSize = new SeekBar(context);
        textSize.setId(R.id.reading_options_text_size);
        textSize.setMax(MAX);
        // The SeekBar clamps progress to 0..MAX, so a stored offset outside -10..10 shows at the
        // bar's nearest end.
        textSize.setProgress(settings.getTextSizeOffset() + half);
        textSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Setting progress in code, as the initial setProgress does, reports fromUser
                // false and so stores nothing.
                if (fromUser) {
                    // For example, dragging the bar to 13 stores an offset of 3.
                    settings.setTextSizeOffset(progress - half);
                    TextViewUtils.INSTANCE.init();
                    RxBus.instance.post(new TextViewUtils.StyleChanged());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Button reset = new Button(context);
        reset.setText(R.string.reading_options_reset);
        reset.setOnClickListener(new com.appboy.ui.inappmessage.views.b_2(textSize, 16));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(label);
        content.addView(textSize);
        content.addView(reset);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
