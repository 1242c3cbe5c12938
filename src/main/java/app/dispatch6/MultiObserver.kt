/*
 * Routes observer callbacks to one of many screens: the integer kind fixed at construction picks
 * the branch, and that branch casts both the held fragment and the emitted value to the types it
 * needs. Most branches read a Resource, unwrap its data and then rebuild views, toggle visibility,
 * show a dialog or ask the app router to navigate. The subscription branch rebuilds a whole
 * settings list on every emission. The catalog branch either navigates or shows and animates a
 * filter panel. No state lives in this class beyond the fragment and kind, so all lasting state
 * sits on the fragments it drives.
 */
package app.dispatch6

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.session.ServiceProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import bundlelist.BundlesAdapter
import bundlelist.BundlesAdapterConfig
import bundles.BundlesFragment
import bundles.CancelDialogListener
import app.callbacks2.DialogActionHandler
import callbacks.DismissDialogListener
import app.catalog.Publication
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.accounts.payment.view.SettingsActionView
import com.evsanor.pressreader.android.accounts.payment.view.SettingsBlockView
import com.evsanor.pressreader.android.accounts.payment.view.SettingsPropertyView
import com.evsanor.pressreader.android.accounts.payment.view.SettingsSwitchView
import com.evsanor.pressreader.android.core.catalog.books.model.Book
import common.price.PriceFormatter
import app.core.Resource
import decoration.FilterItemDecoration
import app.di.AppComponent3
import dialogs.FragmentDialogListener
import app.util2.FeatureFlags
import app.api.AndroidContext
import app.hub.BookCategoryAdapter
import app.hub.CountryAdapter
import app.hub.CustomCategoryAdapter
import app.hub.LanguageAdapter
import app.hub.MenuCategoryAdapter
import app.hub.RegionAdapter
import app.home.HomeFragment
import hub.HubRouterFragment
import app.publications.hub.PublicationsHubFragment
import app.publications.hub.PublicationsListFragment
import app.publications.hub.SearchFragment
import oem.OemCollectionsFragment
import payment.PaymentSettings
import paymentoptions.BundleClickListener
import app.payment.BundlesPaymentOptionsFragment
import paymentoptions.CancelLoadingListener
import products.ServiceProductsFragment
import publicationsearch.PublicationsSearchFragment
import app.radio.DeferredUiRunnable
import app.radio.RadioFragment
import app.radio.ScheduledUiRunnable
import app.publications.ui.PublicationsCategoryRelay
import relay.PublicationsCountryRelay
import relay.PublicationsGenreRelay
import relay.PublicationsLanguageRelay
import relay.PublicationsMenuRelay
import app.publications.ui.PublicationsRegionRelay
import app.search.state.SearchTab
import app.order.ViewAction
import titles.ToolbarTitleBinder
import app.reader.navigation.UiState
import app.util.AppUtils
import app.bundles.BundleViewModel

/**
 * Each kind from 0 to 10 pairs with one fragment class and one payload type, and any other value
 * falls to the RadioFragment branch. Giving a kind whose fragment or payload type does not match
 * makes the cast throw ClassCastException on the first emission.
 */
class MultiObserver(val fragment: Fragment, val kind: Int) : Observer<Any?> {
  /**
   * Runs only the branch for kind. Several branches ignore a null value, but kind 6 needs a
   * non-null Resource and kind 8 a non-null ViewAction, and kind 9 ignores the value entirely.
   */
  override fun onChanged(o: Any?) {
    when (kind) {
      0 -> {
        // The subscription screen: the loading status is shown for any non-null resource, while
        // the data container is shown only when AppUtils judges the resource a success.
        val obj = fragment as MySubscriptionsFragment
        val resource = o as Resource<*>?
        resource?.also {
          AndroidContext.showLoadingStatus(it, obj.binding.loadingStatusView, null)
        }

        obj.binding.dataContainer.also {
          it.isVisible = AppUtils.isSuccessResult(resource)
        }

        if (resource != null && resource is Resource.Success<*>) {
          // On success the data must be a CompositeState, and nothing is built unless the view
          // model has a service.
          val state = resource.data as BundleViewModel.CompositeState
          val service = obj.viewModel.service
          if (service != null) {
            val userSubscription = state.userSubscription
            val bundleSubscriptions = state.bundleSubscriptions ?: emptyList()

            // Clearing the switch map and removing every child before rebuilding keeps repeated
            // emissions from stacking duplicate blocks. It also keeps only the current switches
            // keyed by title cid.
            obj.switchViews.clear()
            obj.binding.subscriptionListLayout.removeAllViews()

            val hasSubscription = userSubscription != null

            val selectedTitles = userSubscription?.getSelectedIssues() ?: emptyList()
            // Bundles that have no matching selected issue get their own block
            val trialBundles = bundleSubscriptions.filterNot {
              // A bundle is kept here when its productId equals no selected issue label. For
              // example, with bundles A (p1) and B (p2) and selected labels [p2], trialBundles is
              // [A] and purchaseSubscriptions is [B].
              selectedTitles.any { t ->
                t.label == it.second.productId
              }
            }
            // The remaining bundles are exactly those whose productId matches a selected issue
            // label.
            val purchaseSubscriptions = bundleSubscriptions.filterNot {
              trialBundles.contains(it)
            }
            // The purchased block needs at least one matching bundle, a user subscription and
            // canPurchase() true. If any of these fails, that block is skipped even when matching
            // bundles exist.
            val hasPurchasedBundles = purchaseSubscriptions.isNotEmpty() && userSubscription != null && userSubscription.canPurchase()
            // The empty-state text shows only when there is no user subscription, no trial bundle
            // and no purchased block.
            val hasContent = hasSubscription || trialBundles.isNotEmpty() || hasPurchasedBundles

            obj.binding.subscriptionListLayout.also {
              it.isVisible = hasContent
            }
            obj.binding.noSubscriptionsText.isVisible = !hasContent

            if (hasSubscription) {
              obj.binding.subscriptionListLayout.also {
                userSubscription!!

                val mainItem = SettingsBlockView(it.context).apply {
                  // A cancelled subscription counts as having selected issues for the subtitle and
                  // date wording.
                  val issuesSelected = userSubscription.hasSelectedIssues() || userSubscription.isCancelled

                  addView(
                      obj.createPropertyView(userSubscription.subscriptionId ?: "",
                          obj.getSubtitle(userSubscription.isTrialActive,
                              issuesSelected), context))

                  // During a grace period no expiry date row is added, even when expiryDate is
                  // set.
                  val date = if (userSubscription.isGracePeriod) null else userSubscription.expiryDate

                  if (date != null) {
                    addView(obj.createDateProperty(date, issuesSelected, context))
                  }

                  val viewModel = obj.viewModel
                  // The manage action needs both an available service and manageAvailable in the
                  // subscription settings. A null service fails the == true test.
                  if (viewModel.service?.isAvailable == true && viewModel.settings.subscription.manageAvailable) {
                    val cancelView = SettingsActionView(context)
                    cancelView.name.setText(R.string.subscription_manage)
                    cancelView.setOnClickListener(com.appboy.ui.inappmessage.views.a_2(obj, 4))
                    addView(cancelView)
                  }
                  obj.applyBottomMargin(this)
                }
                it.addView(mainItem)
              }
            }

            // One block per unmatched bundle, added in the order of bundleSubscriptions after the
            // main subscription block.
            for (pair in trialBundles) {
              obj.binding.subscriptionListLayout.also {
                val item = SettingsBlockView(it.context).apply block@{
                  val product = pair.first
                  val bundle = pair.second
                  // showTitles and singleTitle never hold together, because one needs a non-custom
                  // bundle and the other a custom one. So a custom bundle with one title takes the
                  // single-title layout, and a standard bundle with two or more titles lists them.
                  val showTitles = !bundle.isCustom && !bundle.isFree && !bundle.isTrial && product.titles.size > 1
                  val singleTitle = bundle.isCustom && !bundle.isFree && product.titles.size == 1

                  addView(obj.createPropertyView(
                      (if (singleTitle) product.titles.first().title else product.info.title) ?: "",

                      if (singleTitle) {
                        // In the single-title case the subtitle comes from the newspaper whose cid
                        // matches the title's cid, as its capitalized period plus the issues word.
                        // That happens only if the first newspaper has a period, and if no
                        // newspaper matches, the subtitle is null.
                        if (bundle.newspapers.firstOrNull()?.period != null) {
                          bundle.newspapers.firstOrNull { p -> p.cid == product.titles.first().cid }
                              ?.let { p ->
                                obj.capitalize(p.period.toString(obj.requireContext())) +
                                    " " + obj.getString(R.string.issues)
                              }
                        } else obj.getSubtitle(bundle.isTrial, false)
                      } else obj.getSubtitle(bundle.isTrial, false), context))

                  if (showTitles) {
                    // Newspapers without a title are dropped, and the rest are joined with the
                    // default separator.
                    val titleNames = bundle.newspapers.mapNotNull {
                      it.title
                    }

                    addView(SettingsPropertyView(context).apply {
                      name.setText(R.string.subscription_titles_header)
                      value.text = titleNames.joinToString()
                    })
                  }

                  addView(SettingsPropertyView(context).apply {
                    name.setText(R.string.subscription_plan_header)
                    value.text = obj.capitalize(bundle.period.toString(this@block.context))
                  })

                  // The price row reads the matching bundleInfos price for a single title. For
                  // other bundles it uses priceText or a formatted price, but only when the price
                  // is nonzero and priceDetails exists. In every other case the row is omitted.
                  val title = if (singleTitle) {
                    bundle.bundleInfos.firstOrNull { it.cid == product.titles.first().cid }?.let {
                      PriceFormatter.format(it.price, bundle.currency) }
                  } else if (bundle.price != 0f && bundle.priceDetails != null) {
                    bundle.priceText ?: PriceFormatter.format(bundle.price, bundle.currency)
                  } else null

                  title?.let { t ->
                    addView(SettingsPropertyView(context).apply {
                      name.setText(R.string.price)
                      value.text = t
                    })
                  }

                  // This date row uses the product's own expiry date and is never affected by the
                  // grace period check above.
                  product.expiryDate?.let { d ->
                    addView(obj.createDateProperty(d, false, context))
                  }

                  // Only single-title bundles get the auto-download switch and the open-title
                  // action.
                  if (singleTitle) {
                    val titleItem = product.titles.first()
                    addView(SettingsSwitchView(context).apply {
                      // The switch is registered under the title cid, so this map always reflects
                      // the switches of the latest rebuild.
                      obj.switchViews[titleItem.cid] = this
                      name.setText(R.string.subscription_auto_download_header)
                      // The initial switch state is whether the view model already holds this cid
                      // for the current service name.
                      obj.syncSwitchState(switch,
                          obj.viewModel.containsBundle(
                              titleItem.cid,
                              service.getName()
                          ))
                      setOnClickListener(SwitchToggleListener(obj, titleItem, service, this))
                    })

                    addView(SettingsActionView(context).apply {
                      name.setText(R.string.subscription_open_title)
                      setOnClickListener(com.appboy.ui.widget.b_2(obj, titleItem, 1))
                    })
                  }

                  // Every unmatched bundle gets a cancel action, coloured red.
                  addView(SettingsActionView(context).apply {
                    name.setText(R.string.subscription_cancel)
                    name.setTextColor(ContextCompat.getColor(context, R.color.settings_action_red))
                    setOnClickListener(com.appboy.ui.contentcards.view.a_2(obj, this@block, product, 1))
                  })
                  obj.applyBottomMargin(this)
                }

                it.addView(item)
              }
            }

            if (hasPurchasedBundles && userSubscription != null) {
              obj.binding.subscriptionListLayout.also {
                // Only the first matching bundle is shown, even when several match.
                val pair = purchaseSubscriptions.first()
                val item = SettingsBlockView(it.context).apply {
                  addView(
                      obj.createPropertyView(pair.first.info.title ?: "", obj.getSubtitle(false, true),
                          context))

                  val date = if (userSubscription.isGracePeriod) null else userSubscription.expiryDate

                  if (date != null) {
                    // This date row takes the layout context, where the other date rows use the
                    // block's own context.
                    addView(obj.createDateProperty(date, true, it.context))
                  }

                  obj.applyBottomMargin(this)
                }

                it.addView(item)
              }
            }
          }
        }
      }
      1 -> (fragment as BundlesFragment).also { obj ->
        if (o == true) {
          obj.showProgressDialog(null)
        } else {
          obj.hideProgressDialog()
        }
      }
      2 -> {
        // The header title is bound only when the resource, its Publication data, the header view
        // and the title view are all non-null.
        val fragment = fragment as OemCollectionsFragment
        val resource = o as Resource<*>?
        if (resource != null) {
          (resource.data as Publication?)?.let { publication ->
            val titleView = fragment.headerView?.findViewById<TextView>(R.id.oem_collections_title)
            titleView?.apply {
              ToolbarTitleBinder.bindTitle(fragment.getSubscription(), publication, this)
            }
          }
        }
      }
      3 -> {
        val fragment = fragment as HomeFragment

        // Onboarding shows only when the data is exactly true, so a null resource or null data
        // hides it.
        fragment.updateOnboardingVisibility(
            (o as Resource<*>?)?.data == true
        )
      }
      4 -> {
        val fragment = fragment as PublicationsSearchFragment
        val r = o as Resource<*>?
        if (r != null) {
          // Any non-null resource opens the publications search tab, whatever its state.
          fragment.openSearchTab(r, SearchTab.PublicationsSearch)
        }
      }
      5 -> {
        val fragment = fragment as BundlesPaymentOptionsFragment
        val resource = o as Resource<*>?
        if (resource != null) {
          // A non-null but empty list shows the account dialog. A null list goes to the adapter
          // branch below.
          val list = resource.data as List<*>?

          if (list != null && list.isEmpty()) {
            val context = fragment.requireContext()
            val name = fragment.getString(R.string.smart_edition_name)
            // The authorization text is a format string filled with the edition name.
            val message = fragment.getString(R.string.authorization_text).format(name)

            val builderAlert = AlertDialog.Builder(fragment.requireActivity(),
                R.style.Theme_Pressreader_Info_Dialog_Alert)
            val title = fragment.getString(R.string.account_status)
            builderAlert.setTitle(title)
            builderAlert.setMessage(message)
            builderAlert.setCancelable(true)
            builderAlert.setOnCancelListener(CancelLoadingListener.INSTANCE)
            // A null result from ServiceProvider.getCurrentService() counts as not available.
            if (!AppComponent3.getInstance()
                    .getConfig().account.hidden && ServiceProvider.getCurrentService()?.isAvailable != true
            ) {
              val isSocialLoginEnabled = AppComponent3.getInstance()
                  .getConfig().signIn.enabled
              val hideSignUpButton = AppComponent3.getInstance().getConfig().registration.hidden

              // If sign-in is enabled and registration is not hidden, both buttons are set. If
              // neither holds, a plain cancel button is set instead.
              if (isSocialLoginEnabled || !hideSignUpButton) {
                if (isSocialLoginEnabled) {
                  builderAlert.setPositiveButton(R.string.sing_in,
                      DialogActionHandler(context, 8))
                }

                if (!hideSignUpButton) {
                  builderAlert.setNegativeButton(R.string.sign_up,
                      FragmentDialogListener(fragment, 6))
                }
              } else {
                builderAlert.setNegativeButton(R.string.btn_cancel,
                    DismissDialogListener.INSTANCE)
              }
            } else {
              // When the account is hidden or a service is available, only a cancel button is
              // offered, backed by a different listener than the one above.
              builderAlert.setNegativeButton(R.string.btn_cancel, CancelDialogListener.INSTANCE)
            }

            builderAlert.create().show()
            // The fragment status is reset right after the dialog is shown.
            fragment.status(0, null)
          } else {
            val list1 = resource.data as List<*>?
            val recyclerView = fragment.recyclerView
            if (recyclerView != null) {
              val adapter = recyclerView.adapter as? BundlesAdapter
              // The adapter is built once, on the first non-empty emission, and later emissions
              // only replace its items. So the terms text read here is fixed for that adapter's
              // lifetime.
              if (adapter == null) {
                // Missing terms become an empty string.
                val termsText = fragment.viewModel.terms.value ?: ""
                val config = BundlesAdapterConfig(termsText)
                // One listener instance serves both learn-more and item clicks.
                val listener = BundleClickListener(fragment)
                config.onLearnMoreClickListener = listener
                config.events.onItemClick = listener
                val newAdapter = BundlesAdapter(config)
                newAdapter.setItems(list1)
                recyclerView.adapter = newAdapter
              } else {
                adapter.setItems(list1)
              }
            }
            fragment.loadingStatusView
                ?.also { loadingStatusView ->
                  AndroidContext.showLoadingStatus(resource, loadingStatusView, null,
                      fragment.getString(R.string.bundle_empty_result))
                }
          }
        }
      }
      6 -> {
        val fragment = fragment as ServiceProductsFragment
        // The resource must not be null; only its data may be. Views change only when that data is
        // PaymentSettings.
        val data = (o as Resource<*>?)!!.data
        (data as PaymentSettings?)?.also {
          // The progress bar hides and the product list shows only once settings are bound.
          fragment.progressBar.isVisible = false
          fragment.productList.isVisible = true
          fragment.bindSettings(it)
        }
      }
      7 -> {
        val fragment = fragment as PublicationsHubFragment
        val uiState = o as UiState?
        if (uiState != null) {
          if (uiState is UiState.Filter) {
            // filter is true when the filter has a category or any subcategory.
            val filter = uiState.filter.run {
              category != null || subcategories.isNotEmpty()
            }
            if (uiState.filter.publicationType == Publication.PublicationType.Book) {
              // Book filters go to the book catalog. Other types go to the publications catalog,
              // which receives both the flag and its negation.
              AppComponent3.getInstance().getRouter().openBookCatalog(fragment.routerFragment, uiState.filter)
            } else {
              AppComponent3.getInstance().getRouter().openPublicationsCatalog(fragment.routerFragment,
                  uiState.filter, filter, !filter)
            }
          } else {
            // Each panel state fills the same items RecyclerView with its own adapter and relay,
            // then yields its anchor view. Any other state leaves the panel content as it was and
            // yields no anchor.
            val anchor: View? = when (uiState) {
              is UiState.Categories -> {
                fragment.filterView?.also {
                  val selectedTitle = fragment.getSelectedTitle()
                  // Categories get a header with no item decoration, unlike the other lists.
                  it.setHeader(it.resources.getString(R.string.categories), null)
                  val itemsView = it.findViewById<RecyclerView>(R.id.publications_filter_items_view)
                  val density = FeatureFlags.density
                  // Sizes are scaled to pixels by density, for example 120 at density 2.0 becomes
                  // 240.
                  val adapter = MenuCategoryAdapter(uiState.categories.toMutableList(), selectedTitle,
                      uiState.filter, -1, (120 * density).toInt(), (8 * density).toInt())
                  adapter.listener = PublicationsMenuRelay(it)
                  itemsView.adapter = adapter
                }
                uiState.anchor
              }
              is UiState.CustomCategories -> {
                fragment.filterView?.also {
                  it.setHeader(it.resources.getString(R.string.categories), null)
                  val itemsView = it.findViewById<RecyclerView>(R.id.publications_filter_items_view)
                  val adapter = CustomCategoryAdapter(uiState.categories.toMutableList(), uiState.filter)
                  adapter.listener = PublicationsCategoryRelay(it)
                  itemsView.adapter = adapter
                }
                uiState.anchor
              }
              is UiState.Countries -> {
                fragment.filterView?.also {
                  val title = it.resources.getString(R.string.countries)
                  val color = it.resources.getColor(R.color.grey_6)
                  it.setHeader(title, FilterItemDecoration(it.context, color))
                  val itemsView = it.findViewById<RecyclerView>(R.id.publications_filter_items_view)
                  val adapter = CountryAdapter(uiState.countries.toMutableList(), uiState.filter)
                  adapter.listener = PublicationsCountryRelay(it)
                  itemsView.adapter = adapter
                }
                uiState.anchor
              }
              is UiState.Languages -> {
                fragment.filterView?.also {
                  val title = it.resources.getString(R.string.languages)
                  val color = it.resources.getColor(R.color.grey_6)
                  it.setHeader(title, FilterItemDecoration(it.context, color))
                  val itemsView = it.findViewById<RecyclerView>(R.id.publications_filter_items_view)
                  val adapter = LanguageAdapter(uiState.languages.toMutableList(), uiState.filter)
                  adapter.listener = PublicationsLanguageRelay(it)
                  itemsView.adapter = adapter
                }
                uiState.anchor
              }
              is UiState.Regions -> {
                fragment.filterView?.also {
                  val regionsInfo = uiState.regionsInfo
                  val title = regionsInfo.title
                  val color = it.resources.getColor(R.color.grey_6)
                  it.setHeader(title, FilterItemDecoration(it.context, color))
                  val itemsView = it.findViewById<RecyclerView>(R.id.publications_filter_items_view)
                  // Regions take their header title from the state, and their adapter receives no
                  // filter.
                  val adapter = RegionAdapter(regionsInfo.regions.toMutableList())
                  adapter.listener = PublicationsRegionRelay(it)
                  itemsView.adapter = adapter
                }
                uiState.anchor
              }
              is UiState.Genres -> {
                fragment.filterView?.also {
                  val title = it.resources.getString(R.string.genres)
                  val color = it.resources.getColor(R.color.grey_6)
                  it.setHeader(title, FilterItemDecoration(it.context, color))
                  val itemsView = it.findViewById<RecyclerView>(R.id.publications_filter_items_view)
                  val adapter = BookCategoryAdapter(uiState.categories, uiState.filter)
                  adapter.listener = PublicationsGenreRelay(it)
                  itemsView.adapter = adapter
                }
                uiState.anchor
              }
              else -> null
            }

            val filterView = fragment.filterView
            val isReady: Boolean
            if (filterView != null) {
              isReady = filterView.isReady()
              // The panel is positioned only when there is an anchor and the panel reports ready.
              // Otherwise the existing margins stay.
              if (anchor != null && isReady) {
                // Place the filter popup just below the anchor view
                val left = anchor.x.toInt()
                val location = IntArray(2)
                anchor.getLocationInWindow(location)
                // top is the anchor's bottom edge in window coordinates plus 8dp, minus the status
                // bar. For example, at density 2 with height 96, window y 300 and status bar 48,
                // top = 96 + 300 + 16 − 48 = 364.
                val top = anchor.height + location[1] + (8 * FeatureFlags.density).toInt() -
                    FeatureFlags.getStatusBarHeight(filterView.context)
                (filterView.container?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = left
                (filterView.container?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = top
              }
              // The panel becomes visible before animating, whether or not it was repositioned.
              filterView.visibility = View.VISIBLE
            } else {
              // With no filter view the slide-up branch below runs.
              isReady = false
            }

            if (isReady) {
              // A ready panel fades from transparent to opaque over 150 ms while dropping in from
              // 50dp above over 250 ms. At density 2 it starts at −100 px.
              val alpha = ObjectAnimator.ofFloat(fragment.filterView, "alpha", 0f, 1f)
                  .apply {
                    duration = 150
                    interpolator = LinearInterpolator()
                  }
              val translation = ObjectAnimator.ofFloat(fragment.filterView, "translationY",
                  -(50 * FeatureFlags.density).toInt().toFloat(), 0f)
                  .apply {
                    duration = 250
                    interpolator = DecelerateInterpolator()
                  }
              AnimatorSet().also { set ->
                set.play(translation).with(alpha)
              }.run {
                start()
              }
            } else {
              // A panel that is not ready slides up from the fragment view's height, or from 0 if
              // the view is gone, over 250 ms.
              ObjectAnimator.ofFloat(fragment.filterView, "translationY",
                  fragment.view?.height?.toFloat() ?: 0f, 0f).apply {
                duration = 250
                interpolator = AccelerateDecelerateInterpolator()
              }.run {
                start()
              }
            }
          }
        }
      }
      8 -> {
        val fragment = fragment as HubRouterFragment
        val viewAction = o as ViewAction
        // Because of &&, the type check runs only after getContentIfNotHandled returns content.
        // The back callback then fires only for an Empty action.
        if (viewAction.getContentIfNotHandled() != null && viewAction is ViewAction.Empty) {
          fragment.backCallback()
        }
      }
      9 -> {
        val fragment = fragment as PublicationsListFragment

        // The emitted value is ignored. The list is reloaded first so that updateContent reads the
        // refreshed publications.
        fragment.getPublicationsList(null, false)
        fragment.updateContent(fragment.publications)
      }
      10 -> {
        val fragment = fragment as SearchFragment
        val book = o as Book?

        if (book != null) {
          // Resetting the selection to null means a later delivery of the stored value is null,
          // which this branch skips, so the details do not reopen.
          fragment.viewModel.selectedBook.setValue(null)
          val bundle = android.os.Bundle()
          // The details screen reads the book under this exact key.
          bundle.putSerializable("BookDetailsFragment.Book", book)
          AppComponent3.getInstance().getRouter().openBookDetails(fragment.dialogRouter, bundle)
        }
      }
      else -> {
        // Every kind not listed above lands here and ignores the emitted value, showing the
        // missing speech language dialog with download and use-English choices.
        val fragment = fragment as RadioFragment

        fragment.showDialog(fragment.getString(R.string.tts_language_not_installed),
            fragment.getString(R.string.btn_download), fragment.getString(R.string.tts_use_english),
            androidx.activity.g_2(fragment, 10),
            ScheduledUiRunnable(fragment, 1),
            DeferredUiRunnable(fragment, 1))
      }
    }
  }
}
