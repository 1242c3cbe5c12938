/*
 * Click handler shared by several dialogs. The type passed in picks the action, and the two Object
 * fields hold that action's inputs, cast for each type. Types 0 to 3, and any type outside 0 to 7,
 * check a Holder flag in first, so only the first click on a dialog acts. Types 4 to 7 act on
 * every click.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.AuthRequest;
import app.service.auth.DeviceAuthorizationController;
import com.evsanor.pressreader.android.settings.databinding.FragmentSettinsAllBinding;
import logging.Logger2;
import app.orders.SingleOrderCallback;
import androidx.lifecycle.ViewModelKt;
import settings.SettingsFragment;
import app.settings.SettingsLoader;
import settings.SettingsViewModel;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import io.reactivex.functions.Consumer;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final Object second;
    public final Object first;
    public final int type;

    @Override
    public void onClick(DialogInterface dialog, int index) {
        int kind = this.type;
        if (kind == 7) {
            // Type 7: index is the chosen theme. The setting and the row description are updated
            // before the activity is recreated.
            SettingsFragment fragment = (SettingsFragment) this.first;
            Activity activity = (Activity) this.second;
            fragment.getViewModel().getSettings().setThemeIndex(index);
            fragment.getBinding().sectionReading.itemTheme.setDescription(fragment.getViewModel().getSettings().getThemeName());
            dialog.dismiss();
            activity.recreate();
        } else if (kind == 6) {
            // Type 6: first holds the choices shown, so index picks the service name. Loading it
            // runs on the IO dispatcher in the view model's scope, while the row text updates at
            // once.
            String[] options = (String[]) this.first;
            SettingsFragment fragment = (SettingsFragment) this.second;
            String serviceName = options[index];
            SettingsViewModel vm = fragment.getViewModel();

            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SettingsLoader(vm, serviceName, null));
            fragment.getBinding().sectionDebug.itemServiceName.setDescription(serviceName);
            dialog.dismiss();
        } else if (kind == 5) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.first;
            String url = (String) this.second;
            dialog.dismiss();
            try {
                // If no activity can open the URL, startActivity throws, and the error is only
                // logged.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                holder.itemView.getContext().startActivity(intent);
            } catch (Exception exception) {
                Logger2.error(exception);
            }

        } else if (kind == 4) {
            Consumer consumer = (Consumer) this.first;
            EditText input = (EditText) this.second;
            dialog.dismiss();

            try {
                // Consumer.accept declares Exception, so a failing consumer is logged rather than
                // passed on. The dialog is already dismissed by then.
                consumer.accept(input.getText().toString());
            } catch (Exception exception) {
                Logger2.error(exception);
            }
        } else if (kind == 3) {
            Holder flag = (Holder) this.first;
            DeviceAuthorizationController.AuthSignal signal = (DeviceAuthorizationController.AuthSignal) this.second;
            if (!(Boolean) flag.value) {
                flag.value = true;
                dialog.dismiss();
                AuthRequest authRequest = (AuthRequest) signal;

                // index picks the account from the request's list, so that list must be in the
                // order the dialog showed.
                authRequest.controller.authorize(authRequest.serviceName, authRequest.userName, authRequest.password, (String) authRequest.accounts.get(index));
            }
        } else if (kind == 2) {
            Holder flag = (Holder) this.first;
            if (!(Boolean) flag.value) {
                flag.value = true;
                dialog.dismiss();
            }
        } else if (kind == 1) {
            // Type 1 reports false to the helper, on the first click only.
            OrderHelper helper = (OrderHelper) this.second;
            Holder flag = (Holder) this.first;
            if (!(Boolean) flag.value) {
                flag.value = true;
                dialog.dismiss();
                helper.notifyCallback(false);
            }
        } else if (kind == 0) {
            Holder flag = (Holder) this.first;
            ConnectionErrorDialog callback = (ConnectionErrorDialog) this.second;
            if (!(Boolean) flag.value) {
                flag.value = true;
                dialog.dismiss();
                callback.retry();
            }
        } else {
            // Any type other than 0 to 7 lands here and calls finish(0, null) once.
            Holder flag = (Holder) this.first;
            SingleOrderCallback callback = (SingleOrderCallback) this.second;
            if (!(Boolean) flag.value) {
                flag.value = true;
                dialog.dismiss();
                callback.finish(0, null);
            }
        }
    }

    public DialogClickListener2(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * This constructor stores the flag in first, just as the other constructor does for calls made
     * as (flag, subject). Every flag-guarded type therefore finds its Holder in first, whichever
     * argument order the caller used.
     */
    public DialogClickListener2(Object second, Holder flag, int type) {
        this.type = type;
        this.second = second;
        this.first = flag;
    }
}
