/*
 * Click listener whose type code selects one of many handlers, each casting the target and the
 * optional argument to the classes it expects. The handlers cover an image gallery restart, a
 * support email, a collapsible promo, an account setting toggle, menu navigation, payment plan
 * selection, clicks on a region, filter, article or page set, catalog thumbnails and calendar view
 * switching. Several branches only forward to a listener or navigator held by the target, and a
 * null listener turns the click into a no-op. Types above 14 take the default branch, which needs
 * a CalendarView target and a ViewType argument.
 */
package app.callbacks2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.u0_2;
import androidx.fragment.app.Fragment;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.ImageGalleryFragment;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;
import com.evsanor.pressreader.android.accounts.registration.view.RequestUserInfoView;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.EventConsumer;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.publications.model.Region;
import com.evsanor.pressreader.android.publications.view.PublicationListItemView;
import com.evsanor.pressreader.android.publications.view.PublicationsToolbar;
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;
import com.evsanor.pressreader.android.view.CalendarView;

import app.dispatch.AccountDetailsFragment;
import account.CompleteAction;
import account.ErrorHandler;
import analytics2.AnalyticsTracker;
import api.AccountSettingsApi;
import app.links.Article;
import articles.ArticleEvent;
import auth.AuthorizationEvent;
import cache.CacheSettings;
import catalog.CatalogFragment;
import core.ServiceManager;
import databinding.SupportViewBinding;
import di.AppComponent;
import events.EventBus;
import items.PublicationModel;
import kotlin.jvm.internal.Intrinsics;
import listeners.ArticleListener;
import menu.AccountMenuViewHolder;
import menu.MenuViewHolder;
import pagesets.PageSetItem;
import payment.PaymentOptionsFragment;
import plans.PaymentPlan;
import popup.ListPopup;
import popupmenu.PopupMenuAdapter;
import predicates.EventFilter;
import progress.ProgressOverlay;
import regions.RegionsAdapter;
import storage.StorageSettingsFragment;
import support.SupportFragment;

public final class ViewClickListener implements View.OnClickListener {

	public final int type;
	public final Object target;
	/**
	 * Second object for the handler, such as the view or data item the click concerns.
	 */
	public final Object argument;

	public ViewClickListener(Object target, Object argument, int type) {
		this.type = type;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void onClick(View view) {
		int expanded;
		int visibility;
		// Holds the decision to open in the payment and thumbnail branches.
		boolean canOpen = false;
		switch (this.type) {
			case 0:
				ImageGalleryFragment galleryFragment = (ImageGalleryFragment) this.target;
				View galleryView = (ImageView) this.argument;
				AnalyticsTracker tracker = galleryFragment.analytics;
				ArticleEvent.Source imageGallery = ArticleEvent.Source.imageGallery;
				String issueDate = (String) galleryFragment.issueDate.getValue();
				String issueSlug = (String) galleryFragment.issueSlug.getValue();
				String issuePage = (String) galleryFragment.issuePage.getValue();
				// The pause/restart event carries the gallery's issue date, slug and page, and the
				// gallery restarts only after it is logged.
				tracker.trackEvent(imageGallery, "pauseReStart", issueDate, issueSlug, issuePage);
				galleryFragment.restart();
				Handler handler = galleryView.getHandler();
				u0_2 checkReadyRunnable = galleryFragment.checkReadyRunnable;
				if (checkReadyRunnable == null) {
					Intrinsics.throwUninitializedPropertyAccessException("checkReadyRunnable");
					throw null;
				}
				// The readiness check is posted to the clicked view's handler so it runs after
				// this click; a runnable that was never assigned throws
				// UninitializedPropertyAccessException.
				handler.post(checkReadyRunnable);
				return;
			case 1:
				SupportViewBinding binding = (SupportViewBinding) this.target;
				Fragment supportFragment = (SupportFragment) this.argument;
				// SENDTO with a mailto URI addresses the mail to the text shown in the email view.
				Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", binding.emailView.getText().toString(), null));
				try {
					// A fragment with no activity starts nothing; a failure to start, such as no
					// app handling mail, is only logged.
					Context context = supportFragment.getActivity();
					if (context != null) {
						context.startActivity(intent);
					}
				} catch (Exception e) {
					pt.a_2.a_3 logger = pt.a_2.a;
					logger.d(e);
				}
				return;
			case 2:
				RequestUserInfoView requestUserInfoView = (RequestUserInfoView) this.target;
				ImageView imageView = (ImageView) this.argument;
				View promoContainer = requestUserInfoView.findViewById(R.id.email_promo_container);
				// 8 and 0 are View.GONE and View.VISIBLE, so a hidden container is shown and a
				// shown one is hidden.
				if (promoContainer.getVisibility() == 8) {
					expanded = 1;
				} else {
					expanded = 0;
				}
				if (expanded != 0) {
					visibility = 0;
				} else {
					visibility = 8;
				}
				promoContainer.setVisibility(visibility);
				float[] rotation = new float[2];
				// The arrow turns from 0 to 180 degrees when expanding and from 180 back to 0 when
				// collapsing, over 200 ms.
				rotation[0] = expanded != 0 ? 0.0f : 180.0f;
				rotation[1] = expanded != 0 ? 180.0f : 0.0f;
				ObjectAnimator.ofFloat(imageView, "rotation", rotation).setDuration(200L).start();
				return;
			case 3:
				AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) this.target;
				SettingsCheckBoxView settingsCheckBoxView = (SettingsCheckBoxView) this.argument;
				// The setting and its checkbox flip before the server call, so the UI changes at
				// once; the error handler receives the checkbox view.
				accountDetailsFragment.settingEnabled = !accountDetailsFragment.settingEnabled;
				settingsCheckBoxView.getCheckBox().setChecked(accountDetailsFragment.settingEnabled);
				mn.a_2 disposables = accountDetailsFragment.disposables;
				kn.b_2 completable = AccountSettingsApi.update(accountDetailsFragment.service, accountDetailsFragment.settingEnabled, accountDetailsFragment.settingName).q(ln.a_2.a());
				CompleteAction completeAction = new CompleteAction(accountDetailsFragment, 0);
				ErrorHandler errorHandler = new ErrorHandler(accountDetailsFragment, settingsCheckBoxView, 1);
				// The observer joins the error handler and the completion action, is subscribed to
				// the update, and is added to the fragment's disposables.
				rn.f_2 observer = new rn.f_2(errorHandler, completeAction);
				completable.a(observer);
				disposables.b(observer);
				return;
			case 4:
				StorageSettingsFragment storageSettingsFragment = (StorageSettingsFragment) this.target;
				new CacheSettings(6);
				AppComponent.get().serviceManager();
				throw null;
			case 5:
				MenuViewHolder menuViewHolder = (AccountMenuViewHolder) this.target;
				RouterFragment routerFragment = (RouterFragment) this.argument;
				menuViewHolder.navigation.openAccount(routerFragment);
				return;
			case 6:
				MenuViewHolder itemViewHolder = (MenuViewHolder) this.target;
				RouterFragment itemRouterFragment = (RouterFragment) this.argument;
				itemViewHolder.navigation.openItem(itemRouterFragment);
				return;
			case 7:
				PaymentOptionsFragment paymentFragment = (PaymentOptionsFragment) this.target;
				PaymentPlan plan = (PaymentPlan) this.argument;
				// The chosen plan is stored first, so it is already set if sign-in is needed.
				paymentFragment.selectedPlan = plan;
				ServiceManager serviceManager = AppComponent.get().serviceManager();
				GetIssuesResponse getIssuesResponse = paymentFragment.issuesResponse;
				Service service = null;
				if (getIssuesResponse != null) {
					service = getIssuesResponse.service;
				}
				// Authorization comes from the service the manager finds under the response
				// service's name; if none is found, the response's own service decides, and no
				// response or service means unauthorized.
				Service foundService = serviceManager.findService(service == null ? null : service.getName());
				boolean authorized = false;
				if (foundService == null) {
					GetIssuesResponse getIssuesResponse2 = paymentFragment.issuesResponse;
					if (getIssuesResponse2 != null) {
						Service responseService = getIssuesResponse2.service;
						if (responseService != null) {
							authorized = responseService.isAuthorized();
						}
					}
				} else {
					authorized = foundService.isAuthorized();
				}
				if (authorized) {
					canOpen = true;
				} else {
					// When unauthorized, sign-in opens with the issues response and a
					// return-to-payment flag under request code 2002, and a sticky
					// AuthorizationEvent subscription, filtered and consumed by objects tied to
					// this fragment, is kept in its disposables.
					Bundle bundle = new Bundle();
					bundle.putBoolean("return_to_payment", true);
					bundle.putParcelable("get_issues_result", paymentFragment.issuesResponse);
					AppComponent.get().navigator().openSignIn(paymentFragment.getDialogRouter(), bundle, 2002);
					mn.a_2 paymentDisposables = paymentFragment.disposables;
					kn.i_2 stickyEvents = EventBus.INSTANCE.observeSticky(AuthorizationEvent.class);
					EventFilter eventFilter = new EventFilter(paymentFragment, 13);
					paymentDisposables.b(new tn.k_2<>(stickyEvents, eventFilter).l(new EventConsumer(paymentFragment, 2)));
					canOpen = false;
				}
				if (canOpen) {
					PaymentPlan selectedPlan = paymentFragment.selectedPlan;
					// Only a paid plan shows progress: any existing overlay is dismissed and
					// cleared, then a new one is shown and stored. A plan that is not paid does
					// nothing more here.
					if (selectedPlan != null && selectedPlan.isPaid()) {
						ProgressOverlay currentProgress = paymentFragment.progress;
						if (currentProgress != null) {
							currentProgress.dismiss();
							paymentFragment.progress = null;
						}
						ProgressOverlay progressOverlay = new ProgressOverlay(paymentFragment.getActivity());
						progressOverlay.show();
						paymentFragment.progress = progressOverlay;
						return;
					}
				}
				return;
			case 8:
				RegionsAdapter regionsAdapter = (RegionsAdapter) this.target;
				Region region = (Region) this.argument;
				RegionsAdapter.Listener regionListener = regionsAdapter.listener;
				// With no listener set, region clicks are ignored.
				if (regionListener != null) {
					regionListener.onRegionClick(region);
					return;
				}
				return;
			case 9:
				CatalogFragment catalogFragment = (CatalogFragment) this.target;
				ImageButton imageButton = (ImageButton) this.argument;
				// The popup lists the fragment's menu items, reports choices to the fragment's
				// menu item listener, and is stored on the fragment after it is shown.
				ListPopup menuPopup = ListPopup.create(imageButton.getContext());
				menuPopup.setAdapter(new PopupMenuAdapter(imageButton.getContext(), catalogFragment.menuItems));
				menuPopup.listener = catalogFragment.menuItemListener;
				menuPopup.setGravity(16);
				menuPopup.show();
				catalogFragment.menuPopup = menuPopup;
				return;
			case 10:
				PublicationModel publicationModel = (PublicationModel) this.target;
				PublicationListItemView publicationListItemView = (PublicationListItemView) this.argument;
				Context listItemContext = publicationListItemView.getContext();
				// Always passes true as the open flag, unlike the thumbnail branch, which computes
				// it.
				publicationModel.open(listItemContext, view, true);
				return;
			case 11:
				PublicationsToolbar publicationsToolbar = (PublicationsToolbar) this.target;
				NewspaperFilter newspaperFilter = (NewspaperFilter) this.argument;
				PublicationsToolbar.Listener toolbarListener = publicationsToolbar.listener;
				if (toolbarListener != null) {
					toolbarListener.onFilterSelected(newspaperFilter);
					return;
				}
				return;
			case 12:
				ArticleListener articleListener = (ArticleListener) this.target;
				Article article = (Article) this.argument;
				articleListener.onArticleClick(article);
				return;
			case 13:
				PageSetView pageSetView = (PageSetView) this.target;
				PageSetItem pageSetItem = (PageSetItem) this.argument;
				try {
					// The issue is identified by cid, parsed date and edition. A date that fails
					// to parse, or any error while opening, is logged with the cid and date, and
					// the click is dropped.
					NewspaperInfo newspaperInfo = new NewspaperInfo();
					newspaperInfo.cid = pageSetItem.cid;
					newspaperInfo.date = PageSetItem.dateFormat.parse(pageSetItem.issueDate);
					newspaperInfo.edition = pageSetItem.edition;
					pageSetView.listener.openIssue(newspaperInfo);
					return;
				} catch (Exception exception) {
					pt.a_2.a_3 tree = pt.a_2.a;
					tree.a(androidx.activity.k_2.f(tree, "PageSetView", "can't open newspaper ").append(pageSetItem.cid)
							.append(" from ").append(pageSetItem.issueDate).append(" : ").append(exception.getMessage()).toString());
					return;
				}
			case 14:
				PublicationModel thumbnailModel = (PublicationModel) this.target;
				ThumbnailView thumbnailView = (ThumbnailView) this.argument;
				NewspaperFilter.Mode filterMode = thumbnailModel.filterMode;
				// canOpen becomes true when the catalog's openWithoutPreview setting is on or the
				// filter mode is Recently or Downloaded. For example, a Downloaded filter sets it
				// even with the setting off.
				if (AppComponent.get().configuration().catalog.openWithoutPreview || filterMode == NewspaperFilter.Mode.Recently || filterMode == NewspaperFilter.Mode.Downloaded) {
					canOpen = true;
				}
				Context thumbnailContext = thumbnailView.getContext();
				thumbnailModel.open(thumbnailContext, view, canOpen);
				// The thumbnail is marked opened after open is called, whatever flag was passed.
				thumbnailView.markOpened(thumbnailModel);
				return;
			default:
				CalendarView calendarView = (CalendarView) this.target;
				CalendarView.ViewType viewType = (CalendarView.ViewType) this.argument;
				// Switches the calendar to the view type carried as the argument.
				calendarView.show(viewType, 1);
				return;
		}
	}
}
