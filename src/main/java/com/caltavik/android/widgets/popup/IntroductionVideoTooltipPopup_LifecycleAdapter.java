/*
 * Routes lifecycle events to IntroductionVideoTooltipPopup: ON_DESTROY calls its onDestroy and
 * ON_PAUSE calls its onPause. Every other event, and every onAny pass, does nothing.
 */
package com.caltavik.android.widgets.popup;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class IntroductionVideoTooltipPopup_LifecycleAdapter implements GeneratedAdapter {
    final IntroductionVideoTooltipPopup mReceiver;

    IntroductionVideoTooltipPopup_LifecycleAdapter(IntroductionVideoTooltipPopup receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing here reacts to the onAny pass, so it returns before the event is examined.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger present, the call happens only if the logger approves this method name
            // with call type 1. Without a logger, the call always happens.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.mReceiver.onDestroy();
            }
        } else if (event != Lifecycle.Event.ON_PAUSE) {
        } else {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.mReceiver.onPause();
            }
        }
    }
}
