// Stand-in for the Braze (Appboy) SDK's callback interface com.appboy.events.IValueCallback; the
// stand-in SDK never calls it.
package com.appboy.events;

public interface IValueCallback<T> {
}
