/*
 * Static network helpers built on the application context: connectivity and Wi-Fi checks, the
 * SSID, MAC address parsing, and a subject that carries connectivity changes.
 * NetworkChangeReceiver and isNetworkConnected push values onto connectivitySubject, and
 * subscribeNetworkChanges passes them to listeners on the main thread. appContext and
 * connectivitySubject must be assigned before any method that reads them runs.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.callbacks2.Consumers;
import app.di.AppComponent3;
import logging.Logger2;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.math.BigInteger;

public final class NetworkUtils {
   public static NetworkInfo lastNetworkInfo;
   public static PublishSubject<Boolean> connectivitySubject;
   public static Context appContext;
   /**
    * While this is true, isNetworkConnected returns false without asking the system.
    */
   public static boolean connected;

   /**
    * Null or empty input gives null. When the value is not 17 characters long, single-digit parts
    * are zero-padded and the colons dropped, so "0:1a:2b:3c:4d:5e" becomes "001a2b3c4d5e", which
    * is then read as hex. Text that is not valid hex is logged and gives null.
    */
   public static BigInteger parseMacAddress(String str) {
      if (TextUtils.isEmpty(str)) {
         return null;
      } else {
         String result = str;
         if (str.length() != 17) {
            String[] arr = str.split(":");

            for(int i = 0; i < arr.length; ++i) {
               String part = arr[i];
               if (part.length() == 1) {
                  arr[i] = "0" + part;
               }
            }

            result = TextUtils.join((CharSequence)"", (Object[])arr);
         }

         BigInteger value;
         try {
            value = new BigInteger(result.replace((CharSequence)":", (CharSequence)""), 16);
         } catch (Throwable throwable) {
            Logger2.error(throwable);
            value = null;
         }

         return value;
      }
   }

   /**
    * Returns null unless the device is on a connected Wi-Fi network, a Wi-Fi manager exists, and
    * its connection info holds a non-empty SSID.
    */
   public static String getWifiSsid() {
      if (!isOnWifi()) {
         return null;
      } else {
         WifiManager wifiManager = (WifiManager) NetworkUtils.appContext.getApplicationContext().getSystemService("wifi");
         if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();

            if (info != null && !TextUtils.isEmpty((CharSequence)info.getSSID())) {
               return info.getSSID();
            }
         }

         return null;
      }
   }

   /** Whether requests go to the server's REST API rather than through the old blocking tasks; the app's server offers only REST. */
   public static boolean isRestEnabled() {
      return true;
   }

   public static boolean isNetworkConnected() {
      if (!connected) {
         NetworkInfo.State connectedState = NetworkInfo.State.CONNECTED;
         ConnectivityManager cm = (ConnectivityManager) NetworkUtils.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
         NetworkInfo.State state;
         if (cm != null) {
            try {
               NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
               if (activeNetworkInfo != null) {
                  // changed is false only when the new state differs from the last one seen, and
                  // only in that case is the result published. The nested call then sees matching
                  // states, so it does not publish again.
                  boolean changed = NetworkUtils.lastNetworkInfo == null || NetworkUtils.lastNetworkInfo.getState() == activeNetworkInfo.getState();
                  NetworkUtils.lastNetworkInfo = activeNetworkInfo;
                  if (!changed) {
                     NetworkUtils.connectivitySubject.onNext(isNetworkConnected());
                  }

                  state = activeNetworkInfo.getState();
               } else {
                  state = NetworkInfo.State.UNKNOWN;
               }
            } catch (SecurityException exception) {
               Logger2.error(exception);
               state = NetworkInfo.State.UNKNOWN;
            }
         } else {
            state = NetworkInfo.State.UNKNOWN;
         }

         // Any failure to read the state, including a SecurityException, counts as UNKNOWN and so
         // as not connected.
         return connectedState == state;
      } else {
         return false;
      }
   }

   public static boolean isOnWifi() {
      ConnectivityManager cm = (ConnectivityManager) NetworkUtils.appContext.getSystemService(
            Context.CONNECTIVITY_SERVICE);
      if (cm == null) {
         return false;
      }

      boolean wifi = false;
      try {
         NetworkInfo info = cm.getActiveNetworkInfo();
         // Type 1 is ConnectivityManager.TYPE_WIFI, and the network must also be connected.
         wifi = info != null && info.getType() == 1 && info.isConnected();
         return wifi;
      } catch (Throwable throwable) {
         Logger2.error(throwable);
         return false;
      }
   }

   public static Disposable subscribeNetworkChanges(Consumer<? super Boolean> onNext) {
      Consumers errorHandler = Consumers.LOG_ERRORS;
      // Listeners get only the values emitted after they subscribe, delivered on the main thread.
      // Errors go to Consumers.LOG_ERRORS.
      return connectivitySubject.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, errorHandler);

   }

   public static boolean isLimitedConnectivity() {
      // True when the wifi-only setting is on and the device is online, but not over Wi-Fi.
      return AppComponent3.getInstance().getSettings().isWifiOnly() && !isOnWifi() && isNetworkConnected();
   }
}
