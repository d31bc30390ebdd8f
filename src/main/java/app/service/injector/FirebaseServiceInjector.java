/*
 * Gives a FirebaseService its dependencies by writing its fields directly, one field per static
 * method. Because the service lives in another package, those fields must be public.
 */
package app.service.injector;

import com.caltavik.android.service.FirebaseService;

import app.factory.notification.NotificationHandler;

import app.notification2.NotificationDeregistrar;

public final class FirebaseServiceInjector {
    public static void injectNotificationHandler(FirebaseService instance,
            NotificationHandler f) {
        // The NotificationHandler is written to the field named notificationManager.
        instance.notificationManager = f;
    }

    public static void injectTokenHandler(FirebaseService instance,
            NotificationDeregistrar f) {
        instance.notificationModel = f;
    }
}
