/*
 * Runs one of several blocking network lookups, chosen by an integer kind, so callers can wrap it
 * in a Callable-based source such as SingleFromCallable. Kinds 0 and 2 return the service's auth
 * token, 1 builds a HotzoneInfo, 3 collects the user's active bundles, and 4 and any other value
 * return the result of a RequestFactory request. The parsing kinds attach SAX listeners to the
 * request's root element before execute and hand those listeners the object that is returned
 * afterwards.
 */
package app.auth2;

import android.sax.Element;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.AuthService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import analytics.BroughtToYouListener;
import analytics.HotzoneNameListener;
import analytics.SponsoredByListener;
import app.api.ApiRequest;
import app.api.UserBundleListener;
import entities.RequestFactory;
import app.links.BundleItemListener;
import hotzone.HotzoneInfo;

import kotlin.jvm.internal.Ref;

public final class AuthCallable implements Callable {
    public final int kind;
    public final Service service;

    @Override
    public final Object call() throws Exception {
        // The work blocks on the calling thread; ExternalAuthProvider.requestAuthentication
        // subscribes kind 0 on Schedulers.io() for this reason.
        switch (kind) {
            case 0:
                return (Object) AuthService.getToken(service);
            case 1: {
                HotzoneInfo result = new HotzoneInfo();
                ApiRequest join = new ApiRequest("get-hotzone-info", false);
                // Listeners must be attached before execute, because parsing happens inside
                // execute.
                join.root.getChild("brought-to-you-message").setEndTextElementListener(new BroughtToYouListener(result, 1));
                join.root.getChild("sponsored-by-message").setEndTextElementListener(new SponsoredByListener(result, 1));
                join.root.getChild("hotzone-name").setEndTextElementListener(new HotzoneNameListener(result, 1));
                join.execute(service, null);
                return result;
            }
            case 2:
                return (Object) AuthService.getToken(service);
            case 3: {
                List bundles = new ArrayList();
                ApiRequest join = new ApiRequest("get-active-user-bundles", false);

                // Holds the bundle being parsed while its items are read
                Ref.ObjectRef currentBundle = new Ref.ObjectRef<>();

                // Each user-bundle start goes to UserBundleListener with the list and
                // currentBundle, and each nested bundle-items/item start goes to
                // BundleItemListener with that same currentBundle, so items are tied to the bundle
                // opened just before them.
                Element bundleItems = join.root.getChild("user-bundles").getChild("user-bundle");
                bundleItems.setStartElementListener(new UserBundleListener(bundles, currentBundle, 1));
                bundleItems.getChild("bundle-items").getChild("item").setStartElementListener(new BundleItemListener(currentBundle, service, 2));
                join.execute(service, null);
                // A response with no user-bundle elements fires no listener, so an empty list is
                // returned.
                return bundles;
            }
            case 4:
                return (Object) RequestFactory.create(service, false).get();

            default:
                return (Object) RequestFactory.create(service, false).get();
        }
    }

    public AuthCallable(Service service, int kind) {
        this.kind = kind;
        this.service = service;
    }
}
