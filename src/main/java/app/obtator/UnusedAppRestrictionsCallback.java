/*
 * Binder interface for a callback object. Its stub's asInterface returns null for a null binder.
 * If the binder lives in this process and implements the interface, it returns that local object.
 * Otherwise it returns a CallbackProxy that only holds the binder and hands it back from asBinder.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {

    public static abstract class CallbackStub extends Binder implements UnusedAppRestrictionsCallback {

        private static class CallbackProxy implements UnusedAppRestrictionsCallback {
            private IBinder remote;

            CallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static UnusedAppRestrictionsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns a non-null object only for a binder in this process that
            // was attached under this exact descriptor string.
            IInterface queryLocalInterface = binder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof UnusedAppRestrictionsCallback)) ? new CallbackProxy(binder) : (UnusedAppRestrictionsCallback) queryLocalInterface;
        }
    }
}
