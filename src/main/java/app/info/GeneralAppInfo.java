/*
 * Immutable value holding app, device and network details plus a client number, with equality,
 * hashing and text built from all nine fields.
 */
package app.info;

import androidx.fragment.app.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralAppInfo {
    public final String codeVersion;
    public final String appVersion;
    public final String systemManufacturer;
    public final String systemModel;
    public final String affiliation;
    public final String serviceName;
    public final String deviceUserName;
    public final String networkOperatorName;
    public final int clientNumber;

    /**
     * Stores the values as given, without checks. hashCode calls codeVersion.hashCode() directly,
     * so codeVersion must be non-null for hashing.
     */
    public GeneralAppInfo(String codeVersion, String appVersion, String systemManufacturer, String systemModel,
            String affiliation, String serviceName, String deviceUserName, String networkOperatorName,
            int clientNumber) {
        this.codeVersion = codeVersion;
        this.appVersion = appVersion;
        this.systemManufacturer = systemManufacturer;
        this.systemModel = systemModel;
        this.affiliation = affiliation;
        this.serviceName = serviceName;
        this.deviceUserName = deviceUserName;
        this.networkOperatorName = networkOperatorName;
        this.clientNumber = clientNumber;
    }

    @Override
    public final int hashCode() {
        // Hashing follows a multiply-by-31 chain: each field's hash is added to the running value,
        // which is then multiplied by 31. appVersion and deviceUserName count as 0 when null.
        int result = codeVersion.hashCode() * 31;
        String appVersion = this.appVersion;
        int withAppVersion = (result + (appVersion == null ? 0 : appVersion.hashCode())) * 31;
        int withManufacturer = android.support.v4.media.a_2.b(systemManufacturer, withAppVersion, 31);
        int withModel = android.support.v4.media.a_2.b(systemModel, withManufacturer, 31);
        int withAffiliation = android.support.v4.media.a_2.b(affiliation, withModel, 31);
        int withServiceName = android.support.v4.media.a_2.b(serviceName, withAffiliation, 31);
        String deviceUserName = this.deviceUserName;
        int withDeviceUserName = (withServiceName + (deviceUserName != null ? deviceUserName.hashCode() : 0)) * 31;
        int withOperator = android.support.v4.media.a_2.b(networkOperatorName, withDeviceUserName, 31);
        // clientNumber comes last and is added without a further multiply, since Integer.hashCode
        // returns the int itself; for example, clientNumber 7 adds 7.
        return Integer.hashCode(this.clientNumber) + withOperator;
    }

    @Override
    public final String toString() {
        // The labels follow the declaration order of the fields, ending with clientNumber and a
        // closing parenthesis.
        return l_2.f(android.support.v4.media.b_2.f("GeneralAppInfo(codeVersion=").append(codeVersion)
                .append(", appVersion=").append(appVersion).append(", systemManufacturer=")
                .append(systemManufacturer).append(", systemModel=").append(systemModel)
                .append(", affiliation=").append(affiliation).append(", serviceName=").append(serviceName)
                .append(", deviceUserName=").append(deviceUserName).append(", networkOperatorName=")
                .append(networkOperatorName).append(", clientNumber="), clientNumber, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeneralAppInfo)) {
            return false;
        }
        GeneralAppInfo other = (GeneralAppInfo) o;
        if (!Intrinsics.areEqual(codeVersion, other.codeVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(appVersion, other.appVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(systemManufacturer, other.systemManufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(systemModel, other.systemModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(affiliation, other.affiliation)) {
            return false;
        }
        if (!Intrinsics.areEqual(serviceName, other.serviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceUserName, other.deviceUserName)) {
            return false;
        }
        if (!Intrinsics.areEqual(networkOperatorName, other.networkOperatorName)) {
            return false;
        }
        return clientNumber == other.clientNumber;
    }
}
