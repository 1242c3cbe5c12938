/*
 * Declares the service-changed UI event, which wraps a required Service and compares by Service
 * equality.
 */
package app.article;

import com.evsanor.pressreader.android.core.Service;

import events.UiEvent;

import kotlin.jvm.internal.Intrinsics;

public interface ServiceEvent extends UiEvent {
    public final class OnServiceChanged implements ServiceEvent {
        public final Service service;

        public String toString() {
            return android.support.v4.media.b_2.f("OnServiceChanged(service=").append(this.service).append(')').toString();
        }

        public OnServiceChanged(Service service) {
            Intrinsics.checkNotNullParameter(service, "service");
            this.service = service;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof OnServiceChanged) && Intrinsics.areEqual(this.service, ((OnServiceChanged) obj).service);
        }

        public int hashCode() {
            // The long id is narrowed to int, keeping only its low 32 bits: an id of 4294967297
            // hashes to 1, the same as an id of 1.
            return (int) this.service.id;
        }
    }
}
