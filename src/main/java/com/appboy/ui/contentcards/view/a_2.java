package com.appboy.ui.contentcards.view;

import android.view.View;
import android.widget.Toast;

import app.auth.AuthMethod;
import app.auth.ExternalAuthProvider;
import app.dispatch.AccountDetailsFragment;
import app.dispatch.MultiTypeConsumer;
import app.dispatch.MultiTypeErrorHandler;

import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Click listener picked by kind (R8 merged these lambdas into one class). Kind 2: a social account
 * row of the account screen. A linked account (info) asks the server for its manage page and shows
 * the account's menu; an unlinked one starts the method's login, which links it to the account.
 */
public final class a_2 implements View.OnClickListener {
    public final Object owner;
    public final Object first;
    public final Object second;

    public a_2(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        AccountDetailsFragment fragment = (AccountDetailsFragment) owner;
        ExternalAuthProvider info = (ExternalAuthProvider) first;
        AuthMethod method = (AuthMethod) second;
        if (info != null) {
            fragment.disposables.add(new RequestBuilder(fragment.service, "profile/ExternalSystems/" + method.getId())
                    .get()
                    .map(JsonElement::getAsJsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MultiTypeConsumer(fragment, view, method, 0), new MultiTypeErrorHandler(fragment, view, method, 0)));
            return;
        }
        // A provider whose login runs in its own SDK (Facebook) hands back no task to keep.
        io.reactivex.disposables.Disposable login = method.createLoginTask(fragment.getActivity(), fragment.service, new AuthMethod.AuthResultCallback() {
            @Override
            public void onFailure(String error) {
                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String token, boolean forceReset) {
                fragment.socialAccounts = null;
                fragment.loadAccountData();
            }
        });
        if (login != null) {
            fragment.disposables.add(login);
        }
    }
}
