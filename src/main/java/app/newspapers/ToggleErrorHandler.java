/*
 * Error consumer for a subscription toggle. It undoes the selection change made before the
 * request, tells observers which publication changed and refreshes the mode. It then posts a
 * dialog whose Retry action repeats the toggle and whose Cancel action carries no task.
 */
package app.newspapers;

import com.evsanor.laopinion.android.R;

import app.catalog.Publication;

import app.core.ErrorAction;
import app.core.ErrorEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class ToggleErrorHandler implements Consumer {
  @Override
  public final void accept(Object obj) {
    final CatalogViewModel catalogViewModel = this.owner;
    final Publication publication = this.newspaper;
    final boolean wasSubscribed = this.wasSubscribed;
    final boolean retry = this.retry;
    Throwable throwable = (Throwable) obj;
    Intrinsics.checkNotNullParameter(catalogViewModel, "this$0");
    Intrinsics.checkNotNullParameter(publication, "$newspaper");
    // After onCleared the error is dropped without reverting the selection or showing a dialog.
    if (catalogViewModel.isDestroyed) {
      return;
    }
    Logger2.logTag.error(throwable);
    // Undo the selection change made before the request was sent
    if (wasSubscribed) {
      catalogViewModel.selectedNewspapers.add(publication);
    } else {
      catalogViewModel.selectedNewspapers.remove(publication);
    }
    // Emitting the publication lets observers refresh that one item with its restored state.
    catalogViewModel.updatedNewspaper.setValue(publication);
    catalogViewModel.updateModeState();
    // Retry calls toggleNewspaper again; since the selection is already restored, the same
    // direction is sent, so for example a failed subscribe retries as a subscribe.
    ToggleRetryTask toggleRetryTask = new ToggleRetryTask(catalogViewModel, retry, publication);
    String string = catalogViewModel.resourcesManager.getString(R.string.error_dialog_title);
    String string2 = catalogViewModel.resourcesManager.getString(R.string.error_contacting_server);
    String string3 = catalogViewModel.resourcesManager.getString(R.string.btn_retry);
    String string4 = catalogViewModel.resourcesManager.getString(R.string.btn_cancel);
    ErrorAction errorAction = new ErrorAction(string3, toggleRetryTask);
    ErrorAction errorAction2 = new ErrorAction(string4, null);
    catalogViewModel.dialog.setValue(new ErrorEvent(string, string2, errorAction, errorAction2));
  }

  public ToggleErrorHandler(CatalogViewModel catalogViewModel, Publication publication, boolean wasSubscribed, boolean retry) {
    this.owner = catalogViewModel;
    this.newspaper = publication;
    this.wasSubscribed = wasSubscribed;
    this.retry = retry;
  }

  public final boolean retry;

  public final Publication newspaper;

  public final boolean wasSubscribed;

  public final CatalogViewModel owner;
}
