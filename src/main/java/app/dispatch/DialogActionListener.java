/*
 * Routes button clicks from several dialogs to one of four actions, picked by the constructor's
 * kind. Each action reads its inputs from the first, second and third slots and casts them to the
 * types it expects. Kind 0 updates the account for a service off the main thread behind a progress
 * dialog. Kind 1 dismisses a premium-trial dialog. Kind 2 opens a collection. Every other kind
 * applies a translation language choice: it tracks the change, remembers the language unless it
 * matches the original, and notifies the picker's listener.
 */
package app.dispatch;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import app.di.AppComponent3;
import app.trial.PremiumTrialPresenter;
import display.ArticleDisplayOptions;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import reader.CollectionOpener;
import translation.TranslationPicker;

import java.util.List;

// One listener class shared by several dialogs; kind selects the action.
public final class DialogActionListener implements DialogInterface.OnClickListener {
   /**
    * Values 0, 1 and 2 have their own branches, and any other value falls to the translation
    * branch.
    */
   public final int kind;
   /**
    * The meaning of the three slots depends on kind, and a mismatched type fails with
    * ClassCastException in onClick.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   @Override
   public final void onClick(final DialogInterface dialogInterface, final int which) {
      switch (this.kind) {
         case 0:
            AccountsFragment owner = (AccountsFragment)this.first;
            FragmentActivity host = (FragmentActivity)this.second;
            Service service = (Service)this.third;
            AccountsFragment.AccountsFragmentCompanion companion = AccountsFragment.companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
            if (!owner.isFinishing()) {
               dialogInterface.dismiss();
               ProgressDialog dialog = ProgressDialog.show(host, "", AppComponent3.getInstance().context.getText(R.string.dlg_processing));
               io.reactivex.disposables.CompositeDisposable disposables = owner.disposables;
               // ServiceRunnable kind 0 calls updateAccount off the main thread, and the result
               // comes back on the main thread so the dialog can be touched.
               io.reactivex.Completable completable = (new io.reactivex.internal.operators.completable.CompletableFromAction(new ServiceRunnable(service, 0))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
               // Only a completion action is given, and it runs DismissRunnable with the fragment
               // and the progress dialog; ServiceRunnable catches its own exceptions, so
               // completion is the expected outcome.
               io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(new DismissRunnable(owner, dialog, 0));
               completable.subscribe(observer);
               disposables.add(observer);
            }
            break;
         case 1:
            PremiumTrialPresenter presenter = (PremiumTrialPresenter)this.first;
            TrialEligibilityResponse response = (TrialEligibilityResponse)this.third;
            presenter.getClass();
            dialogInterface.dismiss();
            String promoCode = response.promoCode;
            break;
         case 2:
            CollectionOpener opener = (CollectionOpener)this.first;
            Collection collection = (Collection)this.second;
            Runnable onComplete = (Runnable)this.third;
            int flag = CollectionOpener.DEFAULT_FLAG;
            opener.getClass();
            dialogInterface.dismiss();
            // The third slot is the Runnable handed to the opener alongside the collection.
            opener.open(collection, onComplete, true);
            break;
         default:
            TranslationPicker picker = (TranslationPicker)this.first;
            List languages = (List)this.second;
            ArticleDisplayOptions.DisplayMode current = (ArticleDisplayOptions.DisplayMode)this.third;
            picker.getClass();
            dialogInterface.dismiss();
            // which is the index of the tapped item, so languages must list modes in the dialog's
            // item order, and an index past its end throws.
            ArticleDisplayOptions.DisplayMode selected = (ArticleDisplayOptions.DisplayMode)languages.get(which);
            // The change is tracked with the previous and new codes before anything is saved.
            AppComponent3.getInstance().eventTracker.translationLanguageChanged(current.code, selected.code);
            String selectedCode = selected.code;
            ArticleDisplayOptions.DisplayMode original = picker.original;
            String originalCode;
            // Without an original mode the comparison is against an empty string, so any non-empty
            // selected code gets saved.
            if (original != null) {
               originalCode = original.code;
            } else {
               originalCode = "";
            }

            // The match ignores case: with original "en", picking "EN" saves nothing, while
            // picking "fr" stores "fr".
            if (!selectedCode.equalsIgnoreCase(originalCode)) {
               // apply() commits the preference asynchronously without blocking the click handler.
               AppComponent3.getInstance().getSettings().preferences.edit().putString("last_used_translation_lang", selectedCode).apply();
            }

            TranslationPicker.TranslationListener listener = picker.listener;
            // A null listener still leaves the choice tracked and saved.
            if (listener != null) {
               listener.onTranslationSelected(selected);
            }
      }

   }

   public DialogActionListener(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
