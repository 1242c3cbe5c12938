/*
 * One click listener serves several unrelated dialogs, chosen by kind: a settings storage choice,
 * opening device management, a connection error with retry, picking an entry from a list, or
 * opening a link. The target and argument are cast to the types the chosen kind expects, so a
 * mismatch fails with ClassCastException only when the button is clicked.
 */
package app.service.auth;

import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.List;
import java.util.Objects;

import actions.FragmentItemAction;
import app.webview.WebContentView;
import kotlin.jvm.functions.Function1;
import items.ItemListFragment;
import logging.Logger2;
import items.ListItem;
import app.core.ConnectionErrorDialog;
import settings.SettingsFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogClickListener(Object object, Object object2, int kind) {
        this.kind = kind;
        target = object;
        argument = object2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                File directory = (File) argument;
                // The chosen directory goes to the view model first, and only then is the
                // description redrawn, so it reflects the new selection.
                settingsFragment.getViewModel().selectStorage(directory);
                settingsFragment.updateStoragePathDescription();
                dialogInterface.dismiss();
                return;
            }
            case 0:
                DeviceAuthorizationController controller = (DeviceAuthorizationController) target;
                Bundle bundle = (Bundle) argument;
                controller.manageDevices(bundle);
                dialogInterface.dismiss();
                return;
            case 1:
                ItemListFragment fragment = (ItemListFragment) target;
                ListItem item = (ListItem) argument;
                // The error dialog's retry runs a FragmentItemAction of kind 2 on the same
                // fragment and item; this branch does not dismiss the clicked dialog.
                ConnectionErrorDialog errorDialog = new ConnectionErrorDialog(fragment.getActivity());
                errorDialog.onRetry = new FragmentItemAction(fragment, item, 2);
                errorDialog.show();
                return;
            case 2:
                Function1 callback = (Function1) target;
                List list = (List) argument;
                dialogInterface.dismiss();
                // which is the index of the tapped row, so tapping the third row passes
                // list.get(2) to the callback; the dialog is dismissed before the callback runs.
                callback.invoke(list.get(which));
                return;
            case 3:
                if (target instanceof Context) {
                    // The web dialog's link confirmation hands its activity: the link opens from it.
                    dialogInterface.dismiss();
                    // Any failure to start the view activity, such as no app handling the URI, is
                    // reported instead of thrown.
                    try {
                        ((Context) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) argument)));
                    }
                    catch (Exception exception) {
                        Logger2.report(exception);
                    }
                    return;
                }
                // Otherwise the target is a web view's link client, and the link opens from its
                // host's context.
                WebContentView.LinkClient client = (WebContentView.LinkClient) target;
                String url = (String) argument;
                Objects.requireNonNull(client);
                dialogInterface.dismiss();
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    client.host.context.startActivity(intent);
                    return;
                }
                catch (Exception exception) {
                    Logger2.report(exception);
                    return;
                }

        }
    }

}
