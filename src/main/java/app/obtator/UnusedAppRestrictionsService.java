/*
 * Binder interface for a service that accepts callback registrations, with a stub that dispatches
 * incoming transactions. Transaction 1 reads a strong binder from the parcel and wraps it with
 * UnusedAppRestrictionsCallback.CallbackStub.asInterface. The result is passed to
 * registerCallback, which subclasses supply.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsService extends IInterface {
    void registerCallback(UnusedAppRestrictionsCallback unusedAppRestrictionsCallback) throws RemoteException;

    public static abstract class ServiceStub extends Binder implements UnusedAppRestrictionsService {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public ServiceStub() {
            // attachInterface registers this object under the descriptor, which lets
            // queryLocalInterface in the same process return it directly instead of a proxy.
            attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in the IBinder user-call range, FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION, must carry this descriptor as their header, and it is checked
            // before any data is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            }
            // 1598968902 is the interface descriptor query transaction
            if (code != 1598968902) {
                if (code == 1) {
                    // If the parcel holds a null binder, asInterface yields null and
                    // registerCallback receives null.
                    registerCallback(UnusedAppRestrictionsCallback.CallbackStub.asInterface(data.readStrongBinder()));
                    return true;
                }
                // Any other code falls through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        }
    }
}
