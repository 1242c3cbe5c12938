/*
 * An RxJava consumer with two modes, chosen by type. Mode 0 receives whether access is allowed and
 * decides the order's next step. That step is to load the issue, offer a trial confirmation, show
 * the plan name, open the account URL, or show an inactive-subscription dialog. When details or a
 * service are missing, it shows a retry/cancel error dialog instead. Any other mode receives a
 * GetIssuesResponse and, when an order marker exists, ensures a service is chosen. It then posts a
 * ServiceSelectedEvent if the cached subscription region matches the marker.
 */
package app.core;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.l_2;

import access.IssueAccessStatus;
import app.catalog.Publication;
import app.di.AppComponent3;
import app.dialogs.OrderDialogClickListener;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import bus.RxBus;
import events.ServiceSelectedEvent;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

public final class SubscriptionConsumer implements Consumer {
   public final int type;
   public final OrderHelper helper;

   @Override
   public final void accept(Object value) {
      int type = this.type;
      if(type != 0) {
         GetIssuesResponse response = (GetIssuesResponse)value;
         OrderHelper helper = this.helper;
         // Without an order marker, a GetIssuesResponse is ignored.
         if(helper.orderMarker != null) {
            Resource resource = null;
            // When no service is chosen, a single-service publication preselects that service;
            // otherwise null is passed and chooseService decides.
            if(helper.state.service == null) {
               Publication publication = helper.libraryStore.findPublication((String)null, helper.state.issueCode);
               Service singleService;
               if(publication.getAllServices().size() == 1) {
                  singleService = (Service)publication.getAllServices().get(0);
               } else {
                  singleService = null;
               }

               OrderHelper.chooseService(publication, singleService, new ArrayList(), helper.state);
            }

            Service current = app.session.ServiceProvider.getCurrentService();
            if(current != null) {
               // Only the subject's latest cached value is read and no request is made; a missing
               // subject or empty value skips the event.
               BehaviorSubject<Resource<SubscriptionState>> subject = helper.resourceProvider2.getSubscriptionSubject(current);
               if(subject != null) {
                  resource = subject.getValue();
               }
            }

            if(resource != null) {
               SubscriptionState details = (SubscriptionState)resource.getData();
               if(details != null) {
                  String region = details.region;
                  // A null region never matches, so no event is posted.
                  if(region != null && region.equals(helper.orderMarker.region)) {
                     RxBus.instance.post(new ServiceSelectedEvent(helper.state.service));
                  }
               }
            }
         }
      } else {
         boolean allowed = ((Boolean)value).booleanValue();
         OrderHelper helper = this.helper;
         SubscriptionState details = helper.state.serviceDetails;
         IssueAccessStatus accessStatus = helper.sessionProvider.issueAccess;
         // The same Holder, starting at false, is handed to every dialog listener built below.
         Holder handled = new Holder(Boolean.valueOf(false));
         // Missing details or a missing service fall through to the error dialog at the end.
         if(details != null && helper.state.service != null) {
            if(allowed) {
               helper.loadIssue();
            } else if(details.graceDays > 0 && details.isPremium && !details.canPurchase() && !accessStatus.isBlocked() && helper.userSettings.trial.enabled) {
               // Two label/value rows separated by tabs, with a blank line between them.
               String message = helper.activity.getString(R.string.subscription_plan) + "\t\t" + helper.activity.getString(R.string.trial_subscription) + "\n\n" + helper.activity.getString(R.string.remaining_credits) + "\t\t" + helper.activity.getString(R.string.remaining_credits_format, new Object[]{Integer.valueOf(details.graceDays)});
               // When the activity is finishing, nothing is shown and the issue is not loaded.
               if(!helper.activity.isFinishing()) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
                  String title = helper.activity.getString(R.string.account_status);
                  builder.setTitle(title);
                  builder.setMessage(message);
                  builder.setCancelable(true);
                  builder.setPositiveButton(helper.activity.getString(R.string.btn_confirm), new DialogActionListener(helper, handled, 0));
                  builder.setNegativeButton(helper.activity.getString(R.string.btn_cancel), new DialogClickListener(helper, handled, 0));
                  builder.show();
               }
            } else if(details.isSubscribed() || details.isPremium || helper.state.service.hasFreeAccess()) {
               helper.loadIssue();
            } else if(!helper.activity.isFinishing()) {
               // The plan name takes precedence over the account URL, and the URL over the generic
               // inactive dialog.
               if(!TextUtils.isEmpty(details.planName)) {
                  helper.showMessage(details.planName);
               } else {
                  String url = helper.userSettings.account.url;
                  if(!url.isEmpty()) {
                     AppComponent3.getInstance().getNavigator().openUrl(helper.activity, url);
                  } else {
                     AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
                     String title = helper.activity.getString(R.string.account_status);
                     builder.setTitle(title);
                     String inactiveMessage = helper.activity.getString(R.string.dlg_inactive_subscription);
                     builder.setMessage(inactiveMessage);
                     // This dialog has only a positive button and keeps the builder's default
                     // cancel behavior.
                     builder.setPositiveButton(helper.activity.getString(R.string.btn_ok), new DialogActionListener(helper, handled, 1));
                     builder.show();
                  }
               }
            }
         } else if(!helper.activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
            builder.setTitle(R.string.error_dialog_title);
            builder.setMessage(R.string.error_contacting_server);
            builder.setPositiveButton(R.string.btn_retry, new OrderDialogClickListener(helper, handled, 1));
            builder.setNegativeButton(R.string.btn_cancel, new GuardedDialogClickListener(helper, handled, 0));
            builder.show();
         }
      }

   }

   /**
    * Type 0 expects a Boolean, and any other value expects a GetIssuesResponse.
    */
   public SubscriptionConsumer(OrderHelper helper, int type) {
      this.type = type;
      this.helper = helper;
   }
}
