/*
 * Runnable that pushes a sections list into the hub fragment's RecyclerView. On its first run it
 * builds the HubViewModel, which acts as the list adapter, wires it to a SectionActionListener,
 * stores it on the fragment and attaches it. Later runs reuse the stored instance and only replace
 * its sections.
 */
package app.publications.hub;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.hub.HubViewModel;
import app.publications.PublicationsHubViewModel;

public final class SectionsAdapterUpdater implements Runnable {
    public final List sections;

    /**
     * Its measured width sizes the new hub model, so run should execute after layout; before
     * measuring, the width is 0.
     */
    public final View anchorView;

    public final PublicationsHubFragment fragment;

    public final RecyclerView sectionsList;

    public SectionsAdapterUpdater(View anchorView, PublicationsHubFragment baseFragment, RecyclerView sectionsList, List sections) {
        this.anchorView = anchorView;
        this.fragment = baseFragment;
        this.sectionsList = sectionsList;
        this.sections = sections;
    }

    @Override
        public final void run() {
            View view = anchorView;
            HubViewModel hubViewModel = fragment.hubViewModel;
            if (hubViewModel == null) {
                PublicationsHubViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                HubViewModel hubViewModel1 = new HubViewModel(viewModel);
                hubViewModel1.listener = new SectionActionListener(fragment);
                // Storing the model before its sections are set means any later run takes the
                // update branch instead of creating a second adapter.
                fragment.hubViewModel = hubViewModel1;
                hubViewModel1.width = view.getMeasuredWidth();
                List safePublicationSections = sections;
                Context context = view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "it.context");
                hubViewModel1.setSections(safePublicationSections, context);
                sectionsList.setAdapter(hubViewModel1);
            } else if (hubViewModel != null) {
                List safePublicationSections = sections;
                Context context = sectionsList.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "safePublicationSections.context");
                hubViewModel.setSections(safePublicationSections, context);
            }
        }
    }
