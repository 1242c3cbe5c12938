package app.crash;

import java.io.File;

/** A crash report with the session it belongs to and the file it was stored in. */
public final class b0 {
    private final String sessionId;
    private final File reportFile;

    public b0(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    /** The file the report was stored in. */
    public File b() {
        return reportFile;
    }

    /** The session id. */
    public String c() {
        return sessionId;
    }
}
