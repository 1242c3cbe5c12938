package translation;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import analytics2.AnalyticsEvents;
import display.ArticleDisplayOptions;

/**
 * The list of languages an article can be shown in, opened from its translation badge. The
 * article's own language comes first; picking a row hands that language to the listener.
 */
public class TranslationPopup {
    /** Vertical offset, in pixels, of the popup below its anchor. */
    public static final int OFFSET = 0;
    private final Context context;
    private final ListPopupWindow popup;
    private final List<ArticleDisplayOptions.DisplayMode> modes = new ArrayList<>();
    private Listener listener;

    /** Hears the language picked. */
    public interface Listener {
        void onLanguageSelected(ArticleDisplayOptions.DisplayMode mode);
    }

    public TranslationPopup(Context context) {
        this.context = context;
        this.popup = new ListPopupWindow(context);
        popup.setModal(true);
    }

    /** The original language, the translations offered and where the choice comes from. */
    public void setup(ArticleDisplayOptions.DisplayMode original, List<ArticleDisplayOptions.DisplayMode> languages, TranslationSource source,
                      AnalyticsEvents.FlowType flowType, boolean autoTranslate, Listener listener) {
        this.listener = listener;
        modes.clear();
        modes.add(original);
        for (ArticleDisplayOptions.DisplayMode mode : languages) {
            if (!mode.equals(original)) {
                modes.add(mode);
            }
        }
        List<String> names = new ArrayList<>();
        for (ArticleDisplayOptions.DisplayMode mode : modes) {
            names.add(mode.name != null ? mode.name : mode.code);
        }
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            if (this.listener != null) {
                this.listener.onLanguageSelected(modes.get(position));
            }
        });
    }

    /** Opens the list under the anchor. */
    public void showAt(View anchor) {
        popup.setAnchorView(anchor);
        popup.show();
    }

    /** The shown list, whose context the translation disclaimer opens in. */
    public View getContentView() {
        return popup.getListView();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
