package parsing;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;

/** A service's report reply, kept with the service it came from. */
public final class ReportParser {
    public void parse(Service service, JsonObject json) {
    }
}
