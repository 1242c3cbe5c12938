/*
 * Inflates the automatic-translation settings layout and keeps typed references to its views, so
 * the screen code reaches them without repeated lookups. The only way to get an instance is
 * inflate, which builds the tree, optionally adds it to a parent and then resolves every field
 * once in the constructor; getRoot returns that same LinearLayout.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evsanor.laopinion.android.R;

/** Binding of layout fragment_auto_translate_settings: the automatic-translation switches and language pairs. */
public final class FragmentAutoTranslateSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final View toolbarHeader;
    public final Toolbar toolbar;
    public final CheckBox autoTranslateCheckBox;
    public final TextView autoTranslatePromptTextView;
    public final CheckBox autoTranslatePromptCheckBox;
    public final TextView disclaimerTextView;
    public final LinearLayout optionsContainer;

    /**
     * Each view is looked up once, here; a field is null when the layout has no view with that id,
     * and a view of another type than the field's throws ClassCastException on assignment.
     */
    private FragmentAutoTranslateSettingsBinding(LinearLayout root) {
        this.root = root;
        this.toolbarHeader = root.findViewById(R.id.toolbar_header);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.autoTranslateCheckBox = root.findViewById(R.id.auto_translate_check_box);
        this.autoTranslatePromptTextView = root.findViewById(R.id.auto_translate_prompt_text_view);
        this.autoTranslatePromptCheckBox = root.findViewById(R.id.auto_translate_prompt_check_box);
        this.disclaimerTextView = root.findViewById(R.id.disclaimer_text_view);
        this.optionsContainer = root.findViewById(R.id.options_container);
    }

    public static FragmentAutoTranslateSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards keeps the inflated
        // LinearLayout as the result instead of the parent; parent must be non-null when
        // attachToParent is true.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_auto_translate_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentAutoTranslateSettingsBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
