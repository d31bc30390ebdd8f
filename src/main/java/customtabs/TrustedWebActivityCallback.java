/*
 * Converts an IBinder into a TrustedWebActivityCallback, reusing an in-process implementation when
 * one exists and wrapping a remote binder otherwise.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TrustedWebActivityCallback extends IInterface {
	public static abstract class Stub extends Binder implements TrustedWebActivityCallback {
		public static TrustedWebActivityCallback asInterface(IBinder obj) {
			if (obj == null) return null;
			// A local object comes back only when this process registered it under this descriptor
			// string; otherwise the Proxy keeps the binder for asBinder().
			IInterface iin = obj.queryLocalInterface("android.support.customtabs.trusted.ITrustedWebActivityCallback");
			if (iin instanceof TrustedWebActivityCallback)
				return (TrustedWebActivityCallback) iin;
			return new TrustedWebActivityCallback.Stub.Proxy(obj);
		}

		private static class Proxy implements TrustedWebActivityCallback {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return remote;
			}
		}
	}
}
