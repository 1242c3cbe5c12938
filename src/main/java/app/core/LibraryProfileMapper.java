/*
 * An RxJava mapping function with two modes, chosen by type. In mode 0, it stores the incoming
 * subscription details on the helper's shared OrderState and returns a Single of that state. For
 * an authorized, non-anonymous service, that Single instead waits for a cached
 * "user/library/profile" request. The parsed profile then goes through a mode-1 copy of this
 * mapper, which stores it as the state's externalRef and returns the same state object.
 */
package app.core;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import app.api.SubscriptionApi;
import app.services.ResponseParser;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;

public final class LibraryProfileMapper implements Function {
   public final int type;
   public final OrderHelper helper;

   public LibraryProfileMapper(OrderHelper helper, int type) {
      this.type = type;
      this.helper = helper;
   }

   @Override
   public final Object apply(Object value) {
      int type = this.type;
      // Any nonzero type takes the profile branch, and only 0 takes the details branch, so the
      // value's runtime type must match the mode or the cast throws.
      if(type != 0) {
         SubscriptionApi.SubscriptionProvider profile = (SubscriptionApi.SubscriptionProvider)value;
         this.helper.state.externalRef = profile;
         return this.helper.state;
      } else {
         SubscriptionState details = (SubscriptionState)value;
         OrderHelper helper = this.helper;
         OrderHelper.OrderState state = helper.state;
         state.serviceDetails = details;
         // This is the default result when the profile cannot be fetched, so mode 0 returns a
         // Single in every case, never a bare state.
         Single result = Single.just(state);
         Service service = helper.state.service;
         // Unauthorized or anonymous sessions skip the profile request, and the state's
         // externalRef keeps whatever it held before.
         if(service != null && service.isAuthorized() && !service.isAnonymous()) {
            RequestBuilder request = new RequestBuilder(service, "user/library/profile");
            request.cached = true;
            Single response = request.build();
            ResponseParser parser = ResponseParser.ACCOUNT_PARSER;
            // Falls back to an empty profile when the request fails
            Single profile = new SingleMap<>(response, parser).onErrorReturnItem(new SubscriptionApi.SubscriptionProvider());
            // The nested mapper shares this helper, so the profile lands in the same OrderState
            // that received the details above.
            LibraryProfileMapper mapper = new LibraryProfileMapper(helper, 1);
            result = new SingleMap<>(profile, mapper);
         }

         return result;
      }
   }
}
