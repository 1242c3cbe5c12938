/*
 * Handles a dialog button by acting on the target according to the type code. The actions are:
 * storing the reader's sleep-postpone choice, dismissing or cancelling, opening sign-in, settings,
 * home or the system page for this app, or running a runnable. Each branch casts the target to the
 * class it expects. Types above 8 take the default branch.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evsanor.pressreader.android.core.RouterFragment;

import account.AccountActivity;
import base.BaseActivity;
import deviceauth.AuthorizationPrompt;
import app.di.AppComponent3;
import navigation.Navigator;
import progress.ProgressOverlay;
import prompts.PromptViewHolder;
import prompts.SignInPromptViewHolder;
import config.DataSource;
import startup.LaunchActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final int type;
	public final Object target;

	public DialogClickListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (this.type) {
			case 0:
				ReaderActivity readerActivity = (ReaderActivity) this.target;
				dialogInterface.dismiss();
				DataSource readerSettings = AppComponent3.getInstance().readerSettings();
				// which is the index of the chosen entry in POSTPONE_SLEEP_VALUES, so the dialog's
				// list must line up with that array; an index past its end throws.
				long postponeSleep = DataSource.POSTPONE_SLEEP_VALUES[which];
				// Updates the in-memory setting and persists it under postpone_sleep with an
				// asynchronous apply.
				readerSettings.postponeSleep = postponeSleep;
				readerSettings.preferences.edit().putLong("postpone_sleep", postponeSleep).apply();
				// After activity is recorded, keep-screen-on is switched off and then set again
				// from the current inactivity timeout, so a timeout of zero or less leaves it off.
				readerActivity.recordUserActivity();
				readerActivity.updateKeepScreenOn(false);
				readerActivity.updateKeepScreenOn(readerActivity.getInactivityTimeout() > 0);
				return;
			case 1:
				BaseActivity accountActivity = (AccountActivity) this.target;
				// Dismisses only while the activity is still running; a finishing activity gets no
				// dismiss call.
				if (!accountActivity.isFinishing()) {
					dialogInterface.dismiss();
					return;
				}
				return;
			case 2:
				PromptViewHolder promptViewHolder = (SignInPromptViewHolder) this.target;
				Navigator.openAuthorizationDefault(AppComponent3.getInstance().navigator(), promptViewHolder.view.getContext(), false, false, null, 14, null);
				return;
			case 3:
				((ProgressOverlay) this.target).dismiss();
				dialogInterface.dismiss();
				return;
			case 4:
				BaseActivity launchActivity = (LaunchActivity) this.target;
				// Home is opened on the main router before the dialog is cancelled and the launch
				// activity finishes.
				AppComponent3.getInstance().navigator().openHome(launchActivity.getMainRouter(), null);
				dialogInterface.cancel();
				launchActivity.finish();
				return;
			case 5:
				AuthorizationPrompt authorizationPrompt = (AuthorizationPrompt) this.target;
				dialogInterface.cancel();
				authorizationPrompt.onCancel();
				return;
			case 6:
				Activity activity = (Activity) this.target;
				Intent intent = new Intent();
				// Opens the system details page for this app's own package; the result returns to
				// the activity with request code 22001.
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
				activity.startActivityForResult(intent, 22001);
				return;
			case 7:
				RouterFragment routerFragment = (RouterFragment) this.target;
				dialogInterface.dismiss();
				AppComponent3.getInstance().navigator().openSettings(routerFragment);
				return;
			case 8:
				Context context = (Context) this.target;
				dialogInterface.dismiss();
				Navigator.openAuthorizationDefault(AppComponent3.getInstance().navigator(), context, false, false, null, 14, null);
				return;
			default:
				Runnable runnable = (Runnable) this.target;
				dialogInterface.dismiss();
				// A null runnable is allowed; the dialog is still dismissed.
				if (runnable != null) {
					runnable.run();
					return;
				}
				return;
		}
	}
}
