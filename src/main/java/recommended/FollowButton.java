package recommended;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.callbacks2.MultiViewClickListener;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Follow / Following toggle of a recommended publication. A click flips it at once and sends the
 * change; the item takes the new value when the server has it.
 */
public class FollowButton extends AppCompatButton {
    public Service service;
    public Item item;
    /** What the button shows: following or not (may run ahead of item.followed). */
    public boolean following;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** The publication the button follows and whether the user follows it. */
    public static final class Item {
        public final String publicationId;
        public boolean followed;

        public Item(String publicationId, boolean followed) {
            this.publicationId = publicationId;
            this.followed = followed;
        }
    }

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new MultiViewClickListener(this, 28));
    }

    public void updateState() {
        setText(following ? R.string.following : R.string.follow);
        setSelected(following);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.clear();
    }
}
