/*
 * Wraps one delegate call in an Android Trace section named sectionName, so the call shows up
 * under that label in system traces.
 */
package app.tracing;

import android.os.Trace;

import n9.b_2;
import n9.c_2;
import n9.e;

public final class TracingInterceptor implements e {
    public final String sectionName;
    public final b_2 delegate;

    public TracingInterceptor(String sectionName, b_2 delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    // Runs the delegate's factory inside a named trace section.
    @Override
    public final Object c(c_2 aspect) {
        String traceLabel = sectionName;
        b_2 delegateClass = this.delegate;

        try {
            Trace.beginSection(traceLabel);
            return delegateClass.f.c(aspect);
        } finally {
            // endSection sits in finally so the section closes even when the delegate throws;
            // Trace sections must be ended on the thread that began them.
            Trace.endSection();
        }
    }
}
