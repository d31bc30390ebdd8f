/*
 * Forwards lifecycle events from an observed owner to a StartupTrace, and acts only on ON_STOP,
 * which calls onEnterBackground.
 */
package com.caltavik.android.monitoring.startup;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class StartupTrace_LifecycleAdapter implements GeneratedAdapter {
    final StartupTrace trace;

    StartupTrace_LifecycleAdapter(StartupTrace trace) {
        this.trace = trace;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all pass has nothing to dispatch, so it returns at once and the trace is
        // reached only on the specific-event pass.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            // With no logger the trace is always called; otherwise it is called only when the
            // logger approves the method name.
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                trace.onEnterBackground();
            }
        }
    }
}
