/*
 * Dumps this process's log by running logcat once and returns its lines, each ended with a
 * newline, as one string.
 */
package logs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/** The app's own log: what the system log holds for this process, as text. */
public final class LogSource implements Callable<String> {
    public static final LogSource INSTANCE = new LogSource();

    private LogSource() {
    }

    @Override
    public String call() throws Exception {
        // The -d flag makes logcat dump and exit, so the read loop below ends; stderr is merged so
        // errors appear in the text.
        Process process = new ProcessBuilder("logcat", "-d", "-v", "time", "--pid=" + android.os.Process.myPid())
                .redirectErrorStream(true).start();
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } finally {
            // Runs even if reading throws, ending the logcat process.
            process.destroy();
        }
        return text.toString();
    }
}
