/*
 * Handles a dialog button by acting on the target according to the type code: resuming a library
 * download, finishing the launch activity, reloading the catalog, forwarding the click to a
 * two-argument function, or dismissing and running a completion. Types 0, 1, 3 and 4 have their
 * own branches; any other value, 2 included, takes the default branch and needs a Function0
 * target.
 */
package app.callbacks2;

import android.content.DialogInterface;

import base.BaseActivity;
import catalog.CatalogFragment;
import core.Connectivity;
import app.issue.LibraryItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import startup.LaunchActivity;
import app.newspapers.CatalogViewModel;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

	public final int type;
	public final Object target;

	public DialogButtonListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (this.type) {
			case 0:
				LibraryItem libraryItem = (LibraryItem) this.target;
				// Resumes only when the download was not cancelled, the device is online and the
				// item allows resuming; otherwise the click does nothing.
				if (!libraryItem.downloadCancelled && Connectivity.isOnline() && libraryItem.canResumeDownload()) {
					libraryItem.resumeDownload();
					return;
				}
				return;
			case 1:
				BaseActivity launchActivity = (LaunchActivity) this.target;
				// The dialog is cancelled, which runs its cancel handling, before the activity
				// finishes.
				dialogInterface.cancel();
				launchActivity.finish();
				return;
			case 3:
				CatalogFragment catalogFragment = (CatalogFragment) this.target;
				// The dialog is dismissed before the reload is requested.
				dialogInterface.dismiss();
				CatalogViewModel publicationViewModel = catalogFragment.viewModel;
				if (publicationViewModel != null) {
					publicationViewModel.reload(true);
					return;
				} else {
					// A view model that was never assigned ends in
					// UninitializedPropertyAccessException instead of a plain null pointer.
					Intrinsics.throwUninitializedPropertyAccessException("viewModel");
					throw null;
				}
			case 4:
				Function2 function2 = (Function2) this.target;
				// The button index is boxed so the function receives both the dialog and the
				// pressed button.
				function2.invoke(dialogInterface, Integer.valueOf(which));
				return;
			default:
				Function0 completion = (Function0) this.target;
				dialogInterface.dismiss();
				completion.invoke();
				return;
		}
	}
}
