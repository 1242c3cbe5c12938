package app.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

/** The account section of a screen; its controller takes the values the user types for it. */
public class AccountView extends LinearLayout {
    public final Controller controller = new Controller(this);

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes input for the account view (this$0): the last value entered. */
    public static class Controller {
        public final AccountView this$0;
        public final MutableLiveData<String> enteredValue = new MutableLiveData<>();

        public Controller(AccountView view) {
            this.this$0 = view;
        }

        public void onValueEntered(String value) {
            enteredValue.setValue(value);
        }
    }
}
