package consumers;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.reactivex.functions.Consumer;

/**
 * Hands a value to a screen, chosen by kind. Kind 22: the order screen shows the message a delivery change
 * reported (empty for none) as a toast while it is attached.
 */
public final class FragmentConsumer implements Consumer<Object> {
    public final Fragment fragment;
    public final int kind;

    public FragmentConsumer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 22:
                String message = (String) value;
                if (!TextUtils.isEmpty(message) && fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
