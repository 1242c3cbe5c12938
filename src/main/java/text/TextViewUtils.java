package text;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import app.di.AppComponent3;
import bus.RxBus;
import com.evsanor.laopinion.android.R;

/**
 * The text sizes of the article view: each style is BASE_FONT_SIZE (sp) plus its own step plus the
 * user's text size offset from the settings. A change of the offset is posted as StyleChanged.
 */
public final class TextViewUtils {
    public static final TextViewUtils INSTANCE = new TextViewUtils();

    /** Size in sp of the article body at offset 0. */
    public static final int BASE_FONT_SIZE = 18;

    private int fontSizeOffset;

    private TextViewUtils() {
        init();
    }

    /** Reads the text size offset from the settings again. */
    public void init() {
        fontSizeOffset = AppComponent3.getInstance().getSettings().getTextSizeOffset();
    }

    /** Sets the text size offset back to 0 and tells the open articles. */
    public void reset() {
        AppComponent3.getInstance().getSettings().preferences.edit().putInt("text_size_offset", 0).apply();
        fontSizeOffset = 0;
        RxBus.instance.post(new StyleChanged());
    }

    /** Whether the brand sets the article body in its own font (R.font.body_font). */
    public boolean hasCustomFonts() {
        return AppComponent3.getInstance().context.getResources().getBoolean(R.bool.custom_fonts);
    }

    public int getFontSizeOffset() {
        return fontSizeOffset;
    }

    /** Title, subtitle and body sizes; a null view is skipped. */
    public void applyTextStyles(TextView title, TextView subtitle, TextView body) {
        if (title != null) {
            setSize(title, 10);
        }
        if (subtitle != null) {
            setSize(subtitle, 2);
        }
        if (body != null) {
            applyBodyStyle(body);
        }
    }

    public void applyHeadingStyle(TextView textView) {
        setSize(textView, 4);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    /** The title written over the lead image; a null view is skipped. */
    public void applyOnImageStyle(TextView textView) {
        if (textView != null) {
            setSize(textView, 10);
        }
    }

    public void applyCaptionStyle(TextView textView) {
        setSize(textView, -4);
    }

    public void applyBodyStyle(TextView textView) {
        setSize(textView, 0);
    }

    private void setSize(TextView textView, int step) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, BASE_FONT_SIZE + step + fontSizeOffset);
    }

    /** Posted on the bus when the article text size changes. */
    public static final class StyleChanged {
    }
}
