// Stand-in for the Braze (Appboy) SDK's endpoint hook com.appboy.IAppboyEndpointProvider; the
// stand-in SDK never asks for an endpoint.
package com.appboy;

import android.net.Uri;

public interface IAppboyEndpointProvider {
    Uri getApiEndpoint(Uri uri);
}
