/*
 * Immutable value holder for one account device entry, with data-class style equality, hashing and
 * text form over all five fields. The constructor rejects null for the three strings, while
 * lastActiveAt may be null, and equals, hashCode and toString each handle that null case.
 */
package app.account2;

import android.support.v4.media.b_2;

import androidx.recyclerview.widget.w_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class UiAccountDevice {

    public final String activationNumber;

    public final String clientNumber;

    public final String clientName;

    public final Date lastActiveAt;

    public final boolean isCurrentDevice;


    public UiAccountDevice(String activationNumber, String clientNumber, String clientName, Date lastActiveAt,

                           boolean isCurrentDevice) {

        // Intrinsics throws on a null argument here, naming the parameter in the message.
        Intrinsics.checkNotNullParameter(activationNumber, "activationNumber");

        Intrinsics.checkNotNullParameter(clientNumber, "clientNumber");

        Intrinsics.checkNotNullParameter(clientName, "clientName");

        this.activationNumber = activationNumber;

        this.clientNumber = clientNumber;

        this.clientName = clientName;

        this.lastActiveAt = lastActiveAt;

        this.isCurrentDevice = isCurrentDevice;

    }

    @Override

    public final int hashCode() {

        // The hash starts from activationNumber's hash times 31, folds in clientNumber and then
        // clientName through the helper, and adds lastActiveAt's hash, or 0 when it is null. That
        // sum is multiplied by 31, and 1 is added when this is the current device. Every field
        // that equals compares is mixed in.
        return (this.isCurrentDevice ? 1 : 0) +

                (((this.lastActiveAt == null ? 0 : this.lastActiveAt.hashCode()) + android.support.v4.media.a_2.b(this.clientName, android.support.v4.media.a_2.b(this.clientNumber,

                        this.activationNumber.hashCode() * 31, 31), 31)) * 31);

    }

    @Override

    public final String toString() {

        // Labels and values are appended in field order, and a null lastActiveAt prints as null.
        StringBuilder builder = b_2.f("UiAccountDevice(activationNumber=");

        builder.append(this.activationNumber);

        builder.append(", clientNumber=");

        builder.append(this.clientNumber);

        builder.append(", clientName=");

        builder.append(this.clientName);

        builder.append(", lastActiveAt=");

        builder.append(this.lastActiveAt);

        builder.append(", isCurrentDevice=");

        return w_2.b(builder, this.isCurrentDevice, ')');

    }

    @Override

    public final boolean equals(Object other) {

        // The same instance is equal at once. instanceof also rejects null, and areEqual lets two
        // null lastActiveAt values match.
        if (this != other) {

            if (other instanceof UiAccountDevice) {

                UiAccountDevice uiAccountDevice = (UiAccountDevice) other;

                if (Intrinsics.areEqual(this.activationNumber, uiAccountDevice.activationNumber) && Intrinsics.areEqual(this.clientNumber, uiAccountDevice.clientNumber) && Intrinsics.areEqual(this.clientName, uiAccountDevice.clientName) && Intrinsics.areEqual(this.lastActiveAt, uiAccountDevice.lastActiveAt) && this.isCurrentDevice == uiAccountDevice.isCurrentDevice) {

                    return true;

                }

            }

            return false;

        }

        return true;

    }

}
