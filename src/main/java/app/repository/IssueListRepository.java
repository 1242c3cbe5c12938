/*
 * Builds a get-issues request for one title and date, sends it through the login client, and maps
 * the reply into an issue list with IssueListResultMapper. The request body is a run of XML-like
 * tags built from the arguments and the data source's flags. For services that send device ids it
 * also carries the device identifiers and a one-shot force-update flag.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.evsanor.pressreader.android.core.Service;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import datasource.DqDataSource;
import io.reactivex.Single;
import mapper.IssueMapper;
import mapper.ProfileMapper;
import prefs.ForceUpdateFlag;
import app.activation.ActivationRequest;
import store.LoginStore;
import io.reactivex.internal.operators.single.SingleMap;

public final class IssueListRepository {

    @NonNull public final DqDataSource config;

    @NonNull public final IssueMapper issueMapper;

    @NonNull public final ProfileMapper profileMapper;

    public IssueListRepository(@NonNull DqDataSource config,
                               @NonNull IssueMapper issueMapper,
                               @NonNull ProfileMapper profileMapper) {
        this.config = config;
        this.issueMapper = issueMapper;
        this.profileMapper = profileMapper;
    }

    @NonNull
    public final Single fetchIssues(@NonNull String cid,
                                 @NonNull Date date,
                                 boolean includeSupplements,
                                 @NonNull Service service) {
        DqDataSource config = this.config;
        // Dates are written as yyyy-MM-dd with Locale.US so the digits do not follow the device
        // locale. Supplements on adds include-supplements, and supplements off adds
        // skip-message-queue, so a body never has both. E.g. cid X without supplements gives
        // <CID>X</CID><issueDate>…</issueDate><skip-message-queue>1</skip-message-queue>.
        String body = "<CID>" + cid + "</CID><issueDate>"
                + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + "</issueDate>"
                + (includeSupplements
                ? "<include-supplements>1</include-supplements>"
                : "<skip-message-queue>1</skip-message-queue>");
        if (config.googleStore) {
            body = body + "<google-store>1</google-store>";
        }
        if (service.sendsDeviceIds()) {
            body = body + "<advertising-id>" + config.deviceInfo.advertisingId + "</advertising-id>"
                    + "<vendor-id>" + config.deviceInfo.vendorId + "</vendor-id>";
            ForceUpdateFlag forceUpdateFlag = new ForceUpdateFlag(config.context);
            if (forceUpdateFlag.isSet()) {
                body = body + "<force-update-ids>1</force-update-ids>";
                // Cleared right after being added, so the force-update tag goes out in only this
                // one request until the flag is set again.
                forceUpdateFlag.clear();
            }
        }
        ActivationRequest request = new ActivationRequest(service.getActivation(), "get-issues", body);
        Single response = LoginStore.send(config.client, request);
        IssueListResultMapper resultMapper = new IssueListResultMapper(this, date, service, includeSupplements);
        // The mapper is given the date, service and supplements choice again to shape the result,
        // and subscribers are then notified on the io scheduler.
        return new SingleMap<>(response, resultMapper).observeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
