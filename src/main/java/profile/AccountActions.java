package profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;

import app.dispatch.DismissRunnable;
import app.dispatch.ServiceRunnable;
import app.dispatch.TaskRunnable3;
import app.repository.UserProfileRepository;
import app.ui.dispatch.CallbackDispatcher;
import base.BaseFragment;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The account screens' actions on an account: a new avatar photo (taken with the camera or picked
 * from the gallery, then uploaded), signing out and deleting the account.
 */
public final class AccountActions {
    public static final int REQUEST_TAKE_PHOTO = 20000;
    public static final int REQUEST_PICK_PHOTO = 20001;

    public final AccountDetailsView view;
    public Service service;
    public final Activity context;
    /** The uploaded photo's address, loaded into the view's avatar. */
    public String accountImageUrl;

    public AccountActions(AccountDetailsView view, UserProfileRepository repository, Service service, Activity activity) {
        this.view = view;
        this.service = service;
        this.context = activity;
    }

    /** Asks whether to take a photo or pick one. */
    public void show() {
        new AlertDialog.Builder(context)
                .setItems(new CharSequence[]{context.getString(R.string.take_photo), context.getString(R.string.choose_photo)},
                        (dialog, which) -> {
                            if (which == 0) {
                                context.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
                            } else {
                                context.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PHOTO);
                            }
                        })
                .show();
    }

    /** Uploads the photo a request of show() returned; false for other requests. */
    public boolean handleActivityResult(int requestCode, Intent data) {
        if ((requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO) || data == null) {
            return false;
        }
        Single.fromCallable(() -> requestCode == REQUEST_TAKE_PHOTO
                        ? (Bitmap) data.getExtras().get("data")
                        : MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData()))
                .flatMap(this::upload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    accountImageUrl = url;
                    service.photoUrl = url;
                    new TaskRunnable3(this, 7).run();
                }, new CallbackDispatcher(this, 12));
        return true;
    }

    /** Sends the photo as a base64 JPEG (POST v1/accounts/current/photo); answers its address. */
    private Single<String> upload(Bitmap photo) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        JsonObject body = new JsonObject();
        body.addProperty("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        RequestBuilder request = new RequestBuilder(service, "v1/accounts/current/photo");
        request.setJsonBody(body);
        return request.post().map(reply -> reply.getAsJsonObject().get("photoUrl").getAsString());
    }

    public void signOut(Activity activity, Service service) {
        removeAccount(activity, service);
    }

    /** Deletes the account on the server (DELETE v1/accounts/current), then takes it off this device. */
    public void deleteAccount(Activity activity, Service service) {
        ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getText(R.string.dlg_processing));
        new RequestBuilder(service, "v1/accounts/current").delete().ignoreElement()
                .andThen(Completable.fromAction(new ServiceRunnable(service, 1)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DismissRunnable((BaseFragment) view, dialog, 1), error -> {
                    dialog.dismiss();
                    android.widget.Toast.makeText(activity, error.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                });
    }

    /** Takes the account off this device behind a progress dialog; then the More tab's screen is built again. */
    private void removeAccount(Activity activity, Service service) {
        ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getText(R.string.dlg_processing));
        Completable.fromAction(new ServiceRunnable(service, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DismissRunnable((BaseFragment) view, dialog, 1));
    }
}
