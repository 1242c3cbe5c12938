package toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A toolbar's menu button; a tap goes to the menu listener with the tapped view. */
public class ToolbarMenuView extends FrameLayout {
    public MenuListener menuListener;

    public ToolbarMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface MenuListener {
        void onMenuClicked(View view);
    }
}
