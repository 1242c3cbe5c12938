package app.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import menu.ToolbarMenuItem;
import popup.ArticlePresenter;

/**
 * The "more" popup of the text flow: it lists the flow's toolbar menu items (by their actions) and
 * runs the picked one, its own click action or else its toolbar action.
 */
public final class PresenterListener implements ArticlePresenter.Listener {
    public final ArticleFlowTextViewFragment fragment;

    public PresenterListener(ArticleFlowTextViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<String> getEntries() {
        List<String> entries = new ArrayList<>();
        for (ToolbarMenuItem item : fragment.getMenuItems()) {
            entries.add(item.action.name());
        }
        return entries;
    }

    @Override
    public void onEntrySelected(int position, View anchor) {
        ToolbarMenuItem item = fragment.getMenuItems().get(position);
        if (item.clickAction != null) {
            item.clickAction.onClick(anchor);
        } else {
            fragment.onToolbarAction(item.action, anchor);
        }
    }
}
