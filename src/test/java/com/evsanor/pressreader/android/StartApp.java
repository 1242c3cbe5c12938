package com.evsanor.pressreader.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import com.evsanor.laopinion.android.R;

import app.di.AppComponent3;
import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README): the stand-in backend on this machine, the manifest's launcher activity
 * under Robolectric, then the texts each screen shows, printed, and the last screen written to
 * target/start.png. Its name doesn't end in Test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppComponent3.getInstance().getConfig().serverUrl = backend.url();
            AppComponent3.getInstance().getConfig().auth0.domain = backend.auth0Domain();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            View screen = activity.getWindow().getDecorView();
            print("Splash", screen);
            // A new device is asked where its downloads go, then for its consent, then whether to sign
            // in: the start answers Yes, OK and Not now (a finger's tap at its place), as a new user may.
            Dialog question = awaitDialog(null);
            print("Storage question", question.getWindow().getDecorView());
            ((AlertDialog) question).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Dialog consent = awaitDialog(question);
            print("Consent", consent.getWindow().getDecorView());
            consent.findViewById(R.id.consent_dialog_ok).performClick();
            settle();
            print("Splash choices", screen);
            com.evsanor.pressreader.android.oem.StartedApp.tap(screen.findViewById(R.id.splash_skip));
            // The main screen is shown once its texts stay the same for a second (at most 30 s).
            String shown = "";
            for (int i = 0; i < 30 && !shown.equals(texts(screen)); i++) {
                shown = texts(screen);
                settle();
            }
            print("Main screen", screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /** The dialog shown after the previous one, progress aside (at most 30 s). */
    private static Dialog awaitDialog(Dialog previous) throws InterruptedException {
        for (int i = 0; i < 30 && (ShadowDialog.getLatestDialog() == previous || ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            settle();
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper for a second while the background work the screens started comes back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        System.out.print(texts(root));
    }

    /** The texts the view and its children show, a line each. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(texts(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
