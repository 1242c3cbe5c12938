/*
 * Draws a user's initials with an image loaded through Glide stacked on top of them. setAvatar
 * clears any earlier state first, then sets the letters and starts loading the image when an
 * address is given. Until the image arrives, and when none is given, the initials stay visible.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsanor.laopinion.android.R;

import java.util.Locale;

/** A round user picture: the image at an address over the initials of the user's name. */
public class AvatarView extends FrameLayout {
    private final TextView initials;
    private final ImageView image;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initials = new TextView(context);
        initials.setGravity(Gravity.CENTER);
        image = new ImageView(context);
        image.setId(R.id.avatar_image);
        addView(initials, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The image is added second, so it draws over the initials once it has loaded.
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the initials of name (up to two words), and the image at url when there is one. */
    public void setAvatar(String name, String url) {
        // Clearing first cancels a pending load, so an earlier address cannot land after this
        // call.
        clear();
        StringBuilder letters = new StringBuilder();
        if (name != null) {
            // Words are split on runs of whitespace after trimming. For example, "new  york times"
            // gives "n", "y" and "t", but only the first two letters are kept, so the result is
            // "NY".
            for (String word : name.trim().split("\\s+")) {
                // A null, empty or all-blank name leaves letters empty, so no initials are shown.
                if (!word.isEmpty() && letters.length() < 2) {
                    letters.append(word.charAt(0));
                }
            }
        }
        // Upper-cases with the device locale, so the letters follow that locale's case rules.
        initials.setText(letters.toString().toUpperCase(Locale.getDefault()));
        if (!TextUtils.isEmpty(url)) {
            loadAvatar(url);
        }
    }

    public void loadAvatar(String url) {
        // The loaded image is cropped to a circle. A null or failed load leaves the initials
        // showing underneath.
        Glide.with(this).load(url).circleCrop().into(image);
    }

    public void clear() {
        Glide.with(this).clear(image);
        image.setImageDrawable(null);
        // Also clears the initials. loadAvatar alone keeps them, while setAvatar rewrites them
        // right after this.
        initials.setText("");
    }
}
