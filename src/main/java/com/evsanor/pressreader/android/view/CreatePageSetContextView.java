package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

import app.pages.PageAdapter;

/**
 * The bar shown while pages are picked for a page set: a label telling how many pages are
 * selected and the actions on them.
 */
public class CreatePageSetContextView extends LinearLayout {
    public static float density = 1f;

    public final TextView label;
    public final PageAdapter pages = new PageAdapter();
    public final Set selection = new LinkedHashSet();
    /** The page set being made: the picked pages of one issue; it can be saved only while enabled. */
    public final PageSetDraft pageSetView = new PageSetDraft();

    public CreatePageSetContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        label = new TextView(context);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView actions = new RecyclerView(context);
        actions.setLayoutManager(new LinearLayoutManager(context));
        actions.setAdapter(pages);
        addView(actions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Runs the action on the bar on the main thread, after what is running there now. */
    public void applyAction(Runnable action) {
        post(action);
    }

    /** Takes the picked pages as the selection. */
    public void updateSelection(Set selected) {
        selection.clear();
        selection.addAll(selected);
    }

    /** The pages picked for a new page set, the issue they belong to, and whether it can be saved now. */
    public static final class PageSetDraft {
        public final Set selectedPages = new LinkedHashSet();

        public void setSelectedPages(Set pages) {
            selectedPages.clear();
            if (pages != null) {
                selectedPages.addAll(pages);
            }
        }

        public void setIssueId(String issueId) {
        }

        public void setEnabled(boolean enabled) {
        }
    }

    /**
     * Adds one page of a page-set reply to the map, keyed by its page number (PageNumber or
     * pageNumber), else by its id, else by its place in the map.
     */
    public static void addElement(CreatePageSetContextView view, java.util.HashMap map, com.google.gson.JsonElement element) {
        Object key = map.size();
        if (element != null && element.isJsonObject()) {
            com.google.gson.JsonObject json = element.getAsJsonObject();
            for (String name : new String[]{"PageNumber", "pageNumber", "id"}) {
                if (json.has(name) && !json.get(name).isJsonNull()) {
                    key = json.get(name).getAsString();
                    break;
                }
            }
        }
        map.put(key, element);
    }
}
