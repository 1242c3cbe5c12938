package cards;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a card in code as a vertical column of images, titles, descriptions and buttons, each
 * added below the previous one with its top margin in px. Zero and null values keep the view's
 * defaults. The trailing int of the static add calls is the default-argument mask of the compiled
 * Kotlin callers; the zero and null values already say which arguments take their defaults.
 */
public class CardBuilder {
    public final Context context;
    public final LinearLayout root;

    /** defaults: the constructor's default-argument mask; the column is always vertical and centered. */
    public CardBuilder(Context context, int defaults) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public ImageView image(int drawable, int marginTop) {
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        add(image, marginTop, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return image;
    }

    public TextView text(int text, int marginTop, int marginBottom, float textSize, Typeface typeface, int color, int gravity, int maxWidth, int id) {
        TextView view = new TextView(context);
        view.setText(text);
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        if (color != 0) {
            view.setTextColor(color);
        }
        view.setGravity(gravity != 0 ? gravity : Gravity.CENTER_HORIZONTAL);
        if (maxWidth > 0) {
            view.setMaxWidth(maxWidth);
        }
        if (id != 0) {
            view.setId(id);
        }
        add(view, marginTop, marginBottom, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    public Button button(int text, int marginTop, View.OnClickListener listener, int width, int height, int id) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        if (id != 0) {
            button.setId(id);
        }
        add(button, marginTop, 0, width, height);
        return button;
    }

    private void add(View view, int marginTop, int marginBottom, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.topMargin = marginTop;
        params.bottomMargin = marginBottom;
        root.addView(view, params);
    }

    public static void addTitle(CardBuilder builder, Integer text, int marginTop, int marginBottom, float textSize, Typeface typeface, int color, int gravity, int id, int defaults) {
        builder.text(text, marginTop, marginBottom, textSize, typeface, color, gravity, 0, id);
    }

    /** marginBottom and padding are 0 in every caller; maxWidth 0 means unbounded. */
    public static void addDescription(CardBuilder builder, Integer text, int marginTop, int color, int gravity, int marginBottom, int padding, int maxWidth, float textSize, int id, int defaults) {
        TextView view = builder.text(text, marginTop, marginBottom, textSize, null, color, gravity, maxWidth, id);
        view.setPadding(padding, 0, padding, 0);
    }

    public static void addImage(CardBuilder builder, int drawable, int marginTop) {
        builder.image(drawable, marginTop);
    }

    public static void addButton(CardBuilder builder, int text, int marginTop, View.OnClickListener listener, int id) {
        builder.button(text, marginTop, listener, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, id);
    }
}
