/*
 * Dialog button listener that dispatches on an integer kind fixed at construction, casting target
 * to the type that kind expects. The kinds close the newspaper viewer, step back in or dismiss the
 * registration dialog, only dismiss, open wireless settings, drop the startup dialog reference,
 * reload library issues, or turn off a publication download. If target's runtime type does not
 * match its kind, the cast throws ClassCastException when the button is clicked.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ViewAnimator;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.oem.Main;

import app.account.RegistrationDialog;
import app.account.databinding.RegistrationDialogBinding;
import app.library.IssuesRefreshConsumer;
import app.library.MyLibraryViewModel;
import app.publications.PublicationViewModel;
import app.publications.hub.PublicationsHubFragment;
import app.publications.hub.PublicationDetailsFragment;
import bus.RxBus;
import connection.NoConnectionDialog;
import events.ViewerClosedEvent;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Receiver of the click; unused by kind 2, and for every other kind it must be the type cast
     * in that kind's branch.
     */
    public final Object target;
    public final int    kind;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                NewspaperView viewer = ((NewspaperView) target);
                // The dialog is cancelled before the viewer finishes, and the close event is
                // posted last, carrying the viewer's current item.
                dialog.cancel();
                viewer.finish();
                RxBus.instance.post(new ViewerClosedEvent(viewer.currentItem));
                break;
            }
            case 1: {
                final RegistrationDialog fragment = (RegistrationDialog) target;
                dialog.dismiss();

                // When the view model does not ask for dismissal on cancel, the registration flow
                // stays open and its view switcher animates back to the previous page, sliding
                // right; otherwise the whole fragment is dismissed.
                if (!fragment.getViewModel().dismissOnCancel) {
                    ViewAnimator varSwitcher = ((RegistrationDialogBinding) fragment.getBinding()).viewSwitcher;
                    Activity act = fragment.getActivity();
                    int resId = R.anim.slide_right_in;
                    varSwitcher.setInAnimation(act, resId);
                    varSwitcher.setOutAnimation(fragment.getActivity(), R.anim.slide_right_out);
                    varSwitcher.showPrevious();
                } else {
                    fragment.dismiss();
                }
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
            // Kind 3 does not dismiss the dialog itself; it starts the system wireless settings
            // screen from the fragment's activity.
            case 3:
                final NoConnectionDialog noConnectionDialog = (NoConnectionDialog) target;
                noConnectionDialog.getActivity().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case 4:
                final Main main = ((Main) target);
                dialog.dismiss();
                // Drops Main's reference to the dialog that was just dismissed.
                main.startupDialog = null;
                break;
            case 5: {
                final MyLibraryViewModel model = (MyLibraryViewModel) target;
                dialog.dismiss();

                // LibraryAction kind 7 runs first as a completable, and getIssuesObservable is
                // subscribed only after it completes; the work is subscribed on the io scheduler
                // and the result is delivered on the main thread to IssuesRefreshConsumer kind 1.
                // Adding it to model.disposables lets the model dispose it along with its other
                // subscriptions.
                model.disposables.add(new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(model.getIssuesObservable(), new io.reactivex.internal.operators.completable.CompletableFromAction(new LibraryAction(model, 7))).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new IssuesRefreshConsumer(model, 1)));
                break;
            }
            // Reached by every kind not listed above, including negative values and anything above
            // 5; it calls toggleDownload(false) on the fragment's view model after dismissing.
            default: {
                final PublicationDetailsFragment fragment = (PublicationDetailsFragment) target;
                dialog.dismiss();
                PublicationViewModel viewModel = fragment.viewModel;
                viewModel.toggleDownload(false);
            }
        }
    }
}
