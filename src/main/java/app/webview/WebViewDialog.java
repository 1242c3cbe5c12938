/*
 * Hosts an HTML popup page in a full-screen translucent dialog and drives it from native code:
 * context menus, comment input, advanced search, subscription prompts and sign-in. Native calls
 * reach the page as TextViewAPI script strings posted to the main thread. The page calls back
 * through the jwindow bridge with query-string commands, which are dispatched to runnables,
 * intents or further scripts. Each show method waits for the volatile ready flag, which only
 * updateOnlineState sets; until then it shows a progress dialog and posts a delayed runnable in
 * place of its work. A reachability subscription swaps in another service when the current one
 * stops being available, and release ends subscriptions and unloads the page.
 */
package app.webview;

import app.dispatch.DialogDismissListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.p0_2;
import androidx.appcompat.widget.u0_2;

import com.appboy.p_2;
import com.google.gson.JsonElement;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.AuthService;
import com.evsanor.pressreader.android.search.SearchView;

import app.catalog.Language;
import app.catalog.Publication;
import app.core.NetworkUtils;
import app.core.ReachabilityManager;
import app.core.TaskRunner;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.links.Article;
import app.links.Issue;
import app.books.RequestBuilder;
import app.auth.AuthMethod;
import app.api.HomeFeedApi;
import json.Json;
import app.service.auth.DialogClickListener;
import app.dispatch8.ScheduledAction;
import app.util2.FeatureFlags;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import actions.ActionSet;
import actions.ActionsListener;
import article.ArticleSection;
import items.ItemAction;
import app.actions.ArticleActions;
import share.ArticleShare;
import config.AppUrls;
import search.SearchParams;
import query.QueryParser;
import logging.Logger2;
import threads.MainThread;
import scripts.ScriptRunnable;
import dialogs.ProgressCancelListener;
import js.RunJs;
import delayed.DelayedScript;
import runnables.PageViewRunnable;
import runnables.AccountRunnable;
import host.NewspaperThumbnailBinder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the reachability listener that the constructor subscribes, and as the ActionsListener
 * whose show methods a host calls. show and dismiss are overridden to keep pendingShow and
 * dismissed in step with the dialog's visibility.
 */
public final class WebViewDialog extends Dialog implements ReachabilityManager.ReachabilityListener, ActionsListener {
    public static final int DEFAULT_FLAG = 0;

    /**
     * May be null; in that case initIssue sends an empty actions config, and pageview treats every
     * non-empty issue id as a different issue.
     */
    public final LibraryItem issue;
    public ProgressDialog progressDialog;
    public final Activity activity;
    public final WebViewChromeClient chromeClient;
    /**
     * Guards the dismiss notification. show resets it, so each show and dismiss pair notifies the
     * page and host once.
     */
    public boolean dismissed;
    public Service service;
    public final WebView webView;
    /**
     * Written on a TaskRunner thread inside updateOnlineState and read on the main thread by the
     * show methods, hence volatile. Nothing here ever sets it back to false.
     */
    public volatile boolean ready;
    public NewspaperThumbnailBinder host;
    /**
     * Starts true and is cleared for good by the first show, so showCommentInput and
     * showContextMenu only auto-show the dialog before that first show.
     */
    public boolean pendingShow = true;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public SearchParams searchParams;
    /**
     * Set when the page requests external authentication, so that later activity results reach the
     * auth providers.
     */
    public RequestBuilder requestBuilder;
    public final ActionSet actions;
    /**
     * Last article passed to showContextMenu; it becomes null after a touch menu.
     */
    public Article contextItem;
    public SearchView searchView;

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public WebViewDialog(final Activity activity, LibraryItem item, Service service) {
        // The translucent theme plus the transparent WebView background let the content beneath
        // the dialog show through around the page's own popups.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.issue = item;
        this.service = service;
        this.activity = activity;
        actions = ActionSet.create(item, service);

        webView = new WebView(activity);

        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(webView);
        // fully transparent white
        webView.setBackgroundColor(0x00FFFFFF);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        // Exposes JsBridge to the page as window.jwindow. Bridge calls arrive on a WebView
        // background thread, which is why the bridge posts UI work to the main handler.
        webView.addJavascriptInterface(new JsBridge(), "jwindow");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto links open an email app through ACTION_SENDTO. When no app handles it the
                // error is only logged, but true is still returned so the WebView never tries to
                // load the mailto URL itself.
                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    try {
                        WebViewDialog.this.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger2.error(e);
                    }
                    return true;
                } else if (url.startsWith("http")) {
                    Activity activity = WebViewDialog.this.activity;
                    if (activity != null) {
                        AlertDialog.Builder dlg = new AlertDialog.Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert);
                        dlg.setTitle(R.string.app_name);
                        dlg.setMessage(activity.getString(R.string.navigate_external_link, url));
                        dlg.setNegativeButton(R.string.btn_no, DialogDismissListener.CLOSE_DIALOG_OK);
                        dlg.setPositiveButton(R.string.btn_yes, new DialogClickListener(activity, url, 3));
                        dlg.show();
                        return true;
                    }
                }
                // Other schemes, and http links when there is no activity, get the default
                // WebViewClient answer, which lets the WebView load the URL in place.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null lets the WebView fetch every resource itself, with no response
                // substituted.
                return null;
            }

        });

        // Kept in a field because onActivityResult must hand file chooser results to its
        // filePathCallback.
        chromeClient = new WebViewChromeClient(activity);
        webView.setWebChromeClient(chromeClient);

        File cacheFile = new File(AppUrls.webRoot.getDir(), "popups.html");
        String uri = cacheFile.getAbsolutePath();
        final StringBuilder sb = new StringBuilder();
        sb.append("file://");
        if (!uri.startsWith("/")) sb.append("/");
        sb.append(uri);
        if (uri.endsWith("popups.html")) sb.append("?systemName=Android");
        webView.loadUrl(sb.toString());
        // The returned Disposable goes into disposables, so release stops further reachability
        // callbacks into accept.
        disposables.add(AppComponent3.getInstance().getReachabilityManager().subscribe(this));
    }

    @Override
    public final void showInvalidSubscriptionDialog(String articleId) {
        // Until ready, this shows the progress dialog once and posts a DelayedScript carrying this
        // dialog and the article id 250 ms later, instead of running the script now.
        if (!ready) {
            showProgress();
            MainThread.getHandler().postDelayed(new DelayedScript(this, articleId, 5), 250L);
            return;
        }
        // Unlike comment input and the context menu, this does not consult pendingShow, so it
        // shows the dialog whenever it is hidden. The WebView is set invisible right after show.
        if (!isShowing() && !activity.isFinishing()) {
            show();
            webView.setVisibility(View.INVISIBLE);
        }
        // The online branch of updateOnlineState runs on a TaskRunner thread, so its
        // SetOnlineState script may reach the page after the script below.
        updateOnlineState(false);
        // jsString turns the id into a quoted JavaScript string literal, for example a1 becomes
        // "a1".
        runJavaScript("TextViewAPI.showInvalidSubscriptionDialog(" + jsString(articleId) + ")");
    }

    @Override
    public final void accept(List<? extends Service> o) throws Exception {
        List<Service> activeServices = (List<Service>) o;
        List<Service> services = AppComponent3.getInstance().getServiceManager().getAllServices();
        boolean serviceValidated = services.contains(service);
        if (!serviceValidated) {
            this.service = null;
        }
        // Snapshot taken so the finally block can tell whether the service reference changed.
        Service currentService = service;
        try {
            List<Service> availableServices = AppComponent3.getInstance().getReachabilityManager().getAvailableServices(false);
            if (!availableServices.contains(service)) {
                Service selected = AppComponent3.getInstance().getServiceManager().getCurrentService();
                if (selected != null) {
                    this.service = selected;
                } else {
                    services = new ArrayList<>(AppComponent3.getInstance().getServiceManager().getAllServices());
                    // Example: with no current service, two registered services and available
                    // services [B, C], B is chosen. With exactly one registered service A, A is
                    // chosen even when it is unavailable.
                    if (services.size() == 1) {
                        this.service = services.get(0);
                    } else if (availableServices.size() > 0) {
                        this.service = availableServices.get(0);
                    }
                }
            }
        } finally {
            // Runs in finally, so a changed service is still pushed if a manager call throws. The
            // comparison is by reference, and a null result leaves the page untouched.
            if (currentService != service && service != null) {
                runJavaScript(String.format("TextViewAPI.Parameters({ IsDeviceAccount:%s})", (!service.isDeviceAccount() ? "0" : "1")));
                updateOnlineState(false);
            }
        }
    }

    @Override
    public final void release() {
        // Clears the reachability subscription and any login tasks. Each teardown step is wrapped
        // separately so that a failure in one does not skip the rest, and dismiss comes last.
        disposables.clear();
        try {
            webView.removeJavascriptInterface("jwindow");
        } catch (Throwable t) {
            Logger2.error(t);
        }
        try {
            // Loading about:blank unloads the popup page along with its scripts.
            webView.loadUrl("about:blank");
        } catch (Throwable t) {
            Logger2.error(t);
        }
        dismiss();
    }

    @Override
    public final void showCommentsFor(Article article, ItemAction action) {
        showCommentInput(article, action.itemId);
    }

    @Override
    public final void dismiss() {
        // super.dismiss runs on every call. Notifying the page and the host happens only once
        // until the next show.
        super.dismiss();
        if (!dismissed) {
            dismissed = true;
            // runJavaScript skips the script if the activity is finishing, but the host is still
            // told.
            runJavaScript("TextViewAPI.HideAllDialogs()");
            if (host != null) host.onDismiss();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first, so the auth method sees every result, including the ones handled below.
        if (requestBuilder != null) requestBuilder.handleActivityResult(requestCode, resultCode, data);
        // result of the file chooser opened by the chrome client
        if (chromeClient != null && requestCode == 1985) {
            // A successful result is converted by parseResult into the selected Uris. The callback
            // is cleared in finally even if delivery throws, so the page can open another chooser.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ValueCallback filePathCallback = chromeClient.filePathCallback;
                if (filePathCallback != null) {
                    try {
                        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    } catch (Exception e) {
                        Logger2.error(e);
                    } finally {
                        chromeClient.filePathCallback = null;
                    }
                }
            } else {
                // Cancellation or missing data delivers null, which the WebView requires to end
                // the pending chooser request.
                ValueCallback filePathCallback = chromeClient.filePathCallback;
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    chromeClient.filePathCallback = null;
                }
            }
        }
        // A cancelled result for request code 2008 is reported to the page as authCancelled.
        if (requestCode == 2008 && resultCode == Activity.RESULT_CANCELED) {
            runJavaScript("TextViewAPI.authCancelled()");
        }
    }

    @Override
    public final void onAttached(View view) {}

    @Override
    public final void onDetached() {}

    @Override
    public final void setHostListener(NewspaperThumbnailBinder l) {
        this.host = l;
    }

    @Override
    public final void showCommentInput(Article article, String showComment) {
        // Same ready wait as the other show methods; it posts com.appboy.ui.c_2 with the article
        // and showComment 250 ms later.
        if (!ready) {
            showProgress();
            MainThread.getHandler().postDelayed(new com.appboy.ui.c_2(this, article, showComment, 2), 250L);
            return;
        }
        // Auto-shows only before the first show, and never while the activity is finishing.
        if (pendingShow && !isShowing()) {
            if (!activity.isFinishing()) {
                show();
                webView.setVisibility(View.INVISIBLE);
            }
        }
        updateOnlineState(false);
        // The article is serialized by Json.toJson, and the script is sent 500 ms later through
        // runScriptDelayed. Analytics are tracked immediately.
        runScriptDelayed(String.format("TextViewAPI.ShowCommentInput(%s)", Json.toJson(article)));
        AppComponent3.getInstance().analyticsTracker.trackComments(activity, article);
    }

    public final void showProgress() {
        // Created only once per dialog instance, so repeated 250 ms waits reuse it rather than
        // stacking progress dialogs. The cancel listener is attached after show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(AppComponent3.getInstance().context.getResources()
                    .getString(R.string.dlg_processing));
            progressDialog.show();
            progressDialog.setOnCancelListener(new ProgressCancelListener(this, 4));
        }
    }

    public final void runScriptDelayed(String js) {
        // Skipped when the activity is finishing. Otherwise a ScriptRunnable is posted 500 ms
        // later rather than run immediately.
        if (activity.isFinishing()) return;
        MainThread.getHandler().postDelayed(new ScriptRunnable(this, js, 7), 500);
    }

    private static String jsString(Object value) {
        // Quotes and escapes, for example a"b becomes "a\"b". A null becomes the quoted string
        // "null", because String.valueOf returns "null".
        return JSONObject.quote(String.valueOf(value));
    }

    public final void runJavaScript(String js) {
        // Callable from any thread because execution is posted to the main handler. Scripts posted
        // this way run in call order, and each one is logged under this class's tag.
        if (activity.isFinishing()) return;
        Logger2.LogTag tree = Logger2.logTag;
        tree.setTag(WebViewDialog.class.getSimpleName());
        tree.print("runJavaScript:" + js);
        MainThread.getHandler().post(new RunJs(this, js, 8));
    }

    public final void showContextMenu(Article article, ArticleSection section, boolean showCommentInput, int x, int y, int pageNumber) {
        // Same ready wait as the other show methods; it posts a ContextMenuRunnable with every
        // argument 250 ms later.
        if (!ready) {
            showProgress();
            MainThread.getHandler().postDelayed(new ContextMenuRunnable(this, article, section, showCommentInput, x, y, pageNumber), 250L);
            return;
        }
        if (pendingShow && !isShowing()) {
            if (!activity.isFinishing()) {
                show();
                webView.setVisibility(View.INVISIBLE);
            }
        }
        updateOnlineState(false);
        // Coordinates are divided by FeatureFlags.density and truncated. Example: x=301, y=200 at
        // density 2 gives { x:150, y:100 }. A null article is written as the literal null.
        runJavaScript(String.format("TextViewAPI.ShowContextMenu(%s ,{ x:%s, y:%s }, %s)",
                article != null ? Json.toJson(article) : "null",
                (int) (x * 1f / FeatureFlags.density), (int) (y * 1f / FeatureFlags.density),
                pageNumber));

        if (article != null) {
            // The listen item is enabled with 1 or disabled with 0 according to
            // article.listenable.
            runJavaScript(String.format("TextViewAPI.enableContextMenuItem('listen', %s)", (article.listenable ? 1 : 0)));
        }
        contextItem = article;
    }

    public final void showAdvancedSearch(String query) {
        if (!ready) {
            showProgress();
            MainThread.getHandler().postDelayed(new androidx.lifecycle.j_2(this, query, 11), 250L);
            return;
        }
        // Like showInvalidSubscriptionDialog, this ignores pendingShow.
        if (!isShowing()) {
            if (!activity.isFinishing()) {
                show();
                webView.setVisibility(View.INVISIBLE);
            }
        }
        updateOnlineState(false);
        // Kept in a field; its toString output is passed verbatim as the script argument.
        searchParams = new SearchParams(query);
        runScriptDelayed(String.format("TextViewAPI.ShowAdvSearchDialog(%s)", searchParams.toString()));
    }

    public final void initIssue(ActionSet actions) {
        // putOpt leaves out keys whose value is null, so a null title, for example, produces no
        // title key.
        if (issue != null) {
            try {
                JSONObject issueParams = new JSONObject();
                issueParams.putOpt("id", issue.getIssueKey());
                issueParams.putOpt("mid", issue.getPublishTime());
                issueParams.putOpt("isRadioAvailable", (issue.isRadioSupported() ? 1 : 0));

                // language and smartVersion are only sent when the issue's articles are loaded.
                if (issue.articles != null) {
                    issueParams.putOpt("language", issue.getMetadata().language);
                    issueParams.putOpt("smartVersion", issue.getMetadata().getSmartVersion());
                }
                issueParams.putOpt("title", issue.getTitle());
                runJavaScript(String.format("TextViewAPI.InitIssue(%s)", issueParams.toString()));
            } catch (JSONException e) {
                Logger2.error(e);
            }
            // The ActionSet's toString output is run as a script right after InitIssue.
            runJavaScript(actions.toString());
        } else {
            // Without an issue, the page gets an empty actions config.
            runJavaScript("TextViewAPI.ActionsConfig({})");
        }
    }

    public final void updateOnlineState(final boolean isRetry) {
        // The background path runs only when the network is connected and the config flag is not
        // disabled. Otherwise the state is offline and ready is set at once.
        if (NetworkUtils.isNetworkConnected() && !AppComponent3.getInstance().getConfig().flags.disabled) {
            TaskRunner.shared.submit(new TaskRunner.ExecutableTask() {
                @Override
                public final void run() {
                    if (activity.isFinishing()) return;
                    try {
                        // isRetry is passed to both ticket and feed loading.
                        String ticket = AuthService.getTicket(isRetry, service);
                        JsonElement feedPreload = HomeFeedApi.loadCachedFeed(isRetry, service);

                        // A null or empty ticket counts as offline.
                        if (!TextUtils.isEmpty(ticket)) {
                            JSONObject services = new JSONObject();
                            try {
                                services.putOpt("state", "online");
                                services.putOpt("localserver", service.url);
                                services.putOpt("ticket", ticket);
                                // preload is included only when a cached feed exists.
                                if (feedPreload != null) services.putOpt("preload", feedPreload);
                                runJavaScript(String.format("TextViewAPI.SetOnlineState(%s)", services.toString()));
                            } catch (JSONException e) {
                                Logger2.error(e);
                            }
                        } else {
                            runJavaScript("TextViewAPI.SetOnlineState({ state:'offline'})");
                        }
                    } catch (Throwable t) {
                        // Any failure, including one while fetching the ticket, is reported to the
                        // page as offline.
                        Logger2.error(t);
                        runJavaScript("TextViewAPI.SetOnlineState({ state:'offline'})");
                    } finally {
                        // In finally, so ready becomes true whatever the outcome, which ends the
                        // waits in the show methods.
                        ready = true;
                    }
                }
            });
        } else {
            runJavaScript("TextViewAPI.SetOnlineState({state:'offline'})");
            ready = true;
        }
    }

    /**
     * Only methods marked with JavascriptInterface are callable from the page; getRouterFragment
     * is not.
     */
    public final class JsBridge {
        public final WebViewDialog dialog = WebViewDialog.this;

        @JavascriptInterface
        public void call(String encodedRequest) {
            Logger2.LogTag tree = Logger2.logTag;
            tree.setTag(WebViewDialog.class.getSimpleName());
            tree.print("requestFromHtmlView " + encodedRequest);
            // Plain http and https URLs bypass command parsing and go to a ScheduledAction on the
            // main thread.
            if (encodedRequest.startsWith("http://") || encodedRequest.startsWith("https://")) MainThread.getHandler().post(new ScheduledAction(this, encodedRequest, 3));
            else {
                Map<String, String> queryParams = QueryParser.parse(encodedRequest);
                // cmd is removed so that queryParams holds only the arguments. Commands up to
                // bookmarked match case-insensitively; from signIn onward they match exactly.
                String cmd = queryParams.remove("cmd");
                if (cmd.equalsIgnoreCase("modalSet")) {
                    // modalSet and showCatalog both post a BillingManager, built with 0 and 1
                    // respectively.
                    MainThread.getHandler().post(new BillingManager(this, 0));
                } else if (cmd.equalsIgnoreCase("modalReset")) {
                    if (!activity.isFinishing()) MainThread.getHandler().post(new p0_2(WebViewDialog.this, 12));
                } else if (cmd.equalsIgnoreCase("init")) {
                    // Config object with single-quoted values. deviceType is Tablet when
                    // screenSize is above 3, and debug is always 0. uiLanguage joins the
                    // normalized language and the lower-cased country, for example en and US give
                    // en-us.
                    final String config = String.format("{systemName:'%s', deviceModel:'%s', deviceType:'%s', deviceName:'%s', osVer:'%s', manufacturer:'%s', debug:'%s', applycss:'%s', uiLanguage:'%s' }",
                            "Android",
                            Build.MODEL,
                            FeatureFlags.screenSize > 3 ? "Tablet" : "Phone",
                            Build.DISPLAY,
                            Build.VERSION.RELEASE,
                            Build.MANUFACTURER,
                            0,
                            AppComponent3.getInstance().context.getString(R.string.smart_flow_custom_css),
                            Language.normalize(Locale.getDefault().getLanguage()) + "-" + Locale.getDefault().getCountry().toLowerCase());
                    runJavaScript(String.format("TextViewAPI.Init(%s)", config));
                    runJavaScript(String.format("TextViewAPI.SetUrlsProvider({serviceUrl:'%s'})", AppUrls.services.forService(service)));
                    // IsDeviceAccount is 1 when there is no service or it is a device account.
                    // SFisDisabled is 0 only when the user is signed in and the issue is present,
                    // unsubscribed and not locked. enableOpinions and sharing are fixed at 0.
                    runJavaScript(String.format("TextViewAPI.Parameters({ IsDeviceAccount:%s, noEventStream:1, SFisDisabled:%s, enableOpinions:%s, allowDeviceAccountSharing: %s})",
                            (service == null || service.isDeviceAccount() ? "1" : "0"),
                            (AppComponent3.getInstance().getUserState().account.isSignedIn() && issue != null && !issue.isSubscribed() && !issue.locked ? "0" : "1"),
                            "0",
                            "0"));
                    runJavaScript("TextViewAPI.contextMenuOverride('share')");

                    runJavaScript("TextViewAPI.ActionsConfig({config: {native: {sharing: {email: true, facebook:true, twitter:true}}}})");
                    // One registerExternalAuthentication call is sent per provider, with the
                    // provider id quoted.
                    for (Map.Entry<String, AuthMethod> e : AppComponent3.getInstance().getAuthProviders().providers.entrySet()) {
                        runJavaScript(String.format("TextViewAPI.registerExternalAuthentication(%s)", jsString(e.getValue().getId())));
                    }
                } else if (cmd.equalsIgnoreCase("ready")) {
                    // Sends the issue data, then refreshes the online state, which is what
                    // eventually sets ready.
                    if (issue != null) initIssue(actions);
                    updateOnlineState(false);
                } else if (cmd.equalsIgnoreCase("updateOnlineState")) {
                    updateOnlineState(true);
                } else if (cmd.equalsIgnoreCase("share") || cmd.startsWith("share.")) {
                    if (queryParams.containsKey("tokens")) {
                        // Round trip: the script makes the page pass its waiting data for the
                        // tokens back into jwindow.share. The cmd share.email becomes email, and a
                        // plain share stays share.
                        runJavaScript("jwindow.share(" + jsString(cmd.replace("share.", "")) + ",TextViewAPI.getWaitingData(" + jsString(queryParams.get("tokens")) + "))");
                    } else {
                        // Without tokens, a u0_2 built with this bridge is posted instead.
                        MainThread.getHandler().post(new u0_2(this, 10));
                    }
                } else if (cmd.equalsIgnoreCase("listen")) {
                    if (host != null) {
                        MainThread.getHandler().post(new JsActionRunnable(this, 1));
                    }
                } else if (cmd.equalsIgnoreCase("print")) {
                    // printing is ignored
                } else if (cmd.equalsIgnoreCase("textview")) {
                    if (host != null) {
                        MainThread.getHandler().post(new androidx.activity.c_2(this, 12));
                    }
                } else if (cmd.equalsIgnoreCase("pageview")) {
                    // Only branches when an issue id is given and differs from the current issue.
                    // Otherwise it falls through to the host's PageViewRunnable.
                    if (queryParams.containsKey("artid") || queryParams.containsKey("issueid")) {
                        String articleId = queryParams.get("artid");
                        String issueId = queryParams.get("issueid");
                        String page = queryParams.get("page");
                        String publicationIndex = queryParams.get("listIndex");
                        if (!TextUtils.isEmpty(issueId) && (issue == null || !issue.getIssueKey().equals(issueId))) {
                            LibraryItem item;
                            // The first four characters of the issue id are used as the
                            // publication's alternate id.
                            String alternateId = issueId.substring(0, 4);
                            Publication p = AppComponent3.getInstance().getCatalog().findPublication(null, alternateId);
                            // listIndex is parsed as an integer for the analytics document title,
                            // but only when the publication is found.
                            if (!TextUtils.isEmpty(publicationIndex) && p != null) {
                                AppComponent3.getInstance().analyticsTracker.setDocumentTitle(Integer.parseInt(publicationIndex), p.getAlternateId());
                            }
                            // An issue already in the library opens directly, with the article id
                            // and page number as extras.
                            if ((item = AppComponent3.getInstance().getLibrary().findItem(issueId)) != null) {
                                Intent pageView = AppComponent3.getInstance().getNavigator().createIntent(item);
                                pageView.putExtra("article_id", articleId);
                                pageView.putExtra("page_number", page);
                                activity.startActivity(pageView);
                            } else {
                                String date = null;
                                // Otherwise a date is parsed from ids longer than four characters
                                // and formatted yyyy-MM-dd. It is null when the id is too short or
                                // unparseable, and it is passed with the alternate id to s_2.
                                if (issueId.length() > 4) {
                                    Date parsedDate = Issue.parseDate(issueId);
                                    if (parsedDate != null) date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsedDate);
                                }
                                MainThread.getHandler().post(new com.appboy.s_2(this, alternateId, date, 3));
                            }
                            // Returns so that the host's PageViewRunnable is not also posted.
                            return;
                        }
                    }

                    if (host != null) {
                        MainThread.getHandler().post(new PageViewRunnable(this, 11));
                    }
                } else if (cmd.equalsIgnoreCase("showCatalog")) {
                    MainThread.getHandler().post(new BillingManager(this, 1));
                } else if (cmd.equalsIgnoreCase("startSearch")) {
                    // Same round trip as share: the page hands the waiting data back through
                    // jwindow.getResults tagged startSearch.
                    runJavaScript("jwindow.getResults('startSearch', TextViewAPI.getWaitingData(" + jsString(queryParams.get("tokens")) + "))");
                } else if (cmd.equalsIgnoreCase("bookmarked")) {
                    if (queryParams.containsKey("artid")) {
                        // Requires artid; the whole parameter map is passed along.
                        MainThread.getHandler().post(new p_2(this, queryParams, 5));
                    }
                } else if (cmd.equals("signIn")) {
                    MainThread.getHandler().post(new JsActionRunnable(this, 0));
                } else if (cmd.equals("showUserProfileView")) {
                    runJavaScript("jwindow.getResults('showUserProfileView', TextViewAPI.getWaitingData(" + jsString(queryParams.get("tokens")) + "))");
                } else if (cmd.equals("hotzonestatuschanged")) {
                    // The status is parsed as an int, and a refresh happens only when it differs
                    // from the current state.
                    if (AppComponent3.getInstance().hotspotManager().currentStatus.state != Integer.parseInt(queryParams.get("status"))) {
                        AppComponent3.getInstance().hotspotManager().refreshStatus();
                    }
                } else if (cmd.equals("articleCommentsCountUpdate")) {
                    if (host != null) {
                        MainThread.getHandler().post(new androidx.lifecycle.j_2(this, queryParams, 12));
                    }
                } else if (cmd.equals("externalAuthentication")) {
                    String providerId = queryParams.get("provider");
                    // Stored so that onActivityResult forwards results to the auth providers.
                    requestBuilder = AppComponent3.getInstance().getAuthProviders();
                    AuthMethod method = requestBuilder.getMethod(providerId);
                    // signup uses createLoginTaskWithArgs with the true flag; other auth types use
                    // createLoginTask. Both report the quoted error code, or make an argument-less
                    // call on failure.
                    if ("signup".equals(queryParams.get("authtype"))) {
                        Disposable task = method.createLoginTaskWithArgs(activity, service, true, null, new AuthMethod.AuthResultCallback() {
                            @Override
                            public final void onResult(String errorCode, boolean success) {
                                runJavaScript("TextViewAPI.processExternalAuth(" + jsString(errorCode) + ")");
                            }

                            @Override
                            public final void onFailure(String errorMessage) {
                                runJavaScript("TextViewAPI.processExternalAuth()");
                            }
                        });
                        // The task is kept so that release disposes it.
                        if (task != null) disposables.add(task);
                    } else {
                        Disposable task = method.createLoginTask(activity, service, new AuthMethod.AuthResultCallback() {
                            @Override
                            public final void onResult(String errorCode, boolean success) {
                                runJavaScript("TextViewAPI.processExternalAuth(" + jsString(errorCode) + ")");
                            }

                            @Override
                            public final void onFailure(String errorMessage) {
                                runJavaScript("TextViewAPI.processExternalAuth()");
                            }
                        });
                        if (task != null) disposables.add(task);
                    }
                } else if (cmd.equals("showAccount")) {
                    MainThread.getHandler().post(new AccountRunnable(this, 11));
                } else if (cmd.equals("openUrlInExternalBrowser")) {
                    try {
                        // Opens the URL with ACTION_VIEW in the BROWSABLE category. A missing
                        // browser is logged and ignored.
                        Intent browser = new Intent(Intent.ACTION_VIEW);
                        browser.addCategory(Intent.CATEGORY_BROWSABLE);
                        browser.setData(Uri.parse(queryParams.get("url")));
                        activity.startActivity(browser);
                    } catch (ActivityNotFoundException e) {
                        Logger2.error(e);
                    }
                } else if (cmd.equals("pagesetupdated")) {
                    // Called directly on the bridge thread, not posted to the main handler.
                    if (host != null) host.onPageSetUpdated();
                } else if (cmd.equals("documentview")) {
                    if (queryParams.containsKey("documentId")) {
                        String docId = queryParams.get("documentId");
                        String listIndex = queryParams.get("listIndex");
                        // Only non-empty ids are posted; listIndex may be null.
                        if (!TextUtils.isEmpty(docId)) {
                            MainThread.getHandler().post(new DocumentViewRunnable(this, docId, listIndex));
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        public void share(String shareToken, String title) {
            try {
                ArticleShare.share(activity, null, null, title);
            } catch (Throwable e) {
                Logger2.error(e);
            }
        }

        @JavascriptInterface
        public void getResults(String command, String param) {
            // Dropped when no host is set.
            if (host != null) MainThread.getHandler().post(new com.appboy.ui.c_2(this, command, param, 3));
        }

        public final RouterFragment getRouterFragment() {
            // Resolves the router from the dialog's own context.
            Context context = getContext();
            return ArticleActions.getRouter(context);
        }
    }

    @Override
    public final ActionSet getActions() {
        return actions;
    }

    @Override
    public final void show() {
        // Clears pendingShow for good and re-arms dismiss.
        super.show();
        pendingShow = false;
        dismissed = false;
    }

    @Override
    public final void onActionsRequested() {
        // Re-sends the issue parameters and the actions script to the page.
        initIssue(actions);
    }

    @Override
    public final void showContextMenuAtTouch(int point_x, int point_y, int touch_pageNumber, boolean active_mode, boolean isFullScreen, boolean isSubscription) {
        // Touch menus carry no article or section, so the page receives null and contextItem
        // becomes null. active_mode is passed on as showCommentInput.
        showContextMenu(null, null, active_mode, point_x, point_y, touch_pageNumber);
    }

    @Override
    public final void showContextMenuForItem(Article article, ArticleSection spannable, int x, int y, int pageIndex ) {
        // Item menus never ask for comment input.
        showContextMenu(article, spannable, false, x, y, pageIndex);
    }
}
