/*
 * Declares a binder interface with three calls, plus a Stub whose asInterface hands back either
 * the in-process implementation or a Proxy around a remote IBinder. Each Proxy method follows the
 * same path: it writes the interface token and its arguments into a request parcel, calls transact
 * with a fixed code, and lets readException rethrow any failure reported by the far side. It then
 * reads the reply int and treats any nonzero value as true. Both parcels are recycled in finally,
 * so they are released even when transact or readException throws.
 */
package a.a.a;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

import java.util.List;

/**
 * Binder interface of the custom tabs service, with a proxy that marshals calls to the remote side.
 */
public interface ICustomTabsService extends IInterface {

    boolean mayLaunchUrl(
            ICustomTabsCallback session, Uri url, Bundle extras, List<Bundle> otherLikelyBundles)
            throws RemoteException;

    boolean newSession(ICustomTabsCallback session) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {

        public static ICustomTabsService asInterface(IBinder binder) {
            // A null binder yields null, not a proxy.
            if (binder == null) return null;
            IInterface iin = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // queryLocalInterface finds an object only when the service lives in this process, so
            // calls then skip marshalling entirely.
            return (iin != null && iin instanceof ICustomTabsService) ? (ICustomTabsService) iin : new Proxy(binder);
        }

        private static class Proxy implements ICustomTabsService {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean mayLaunchUrl(ICustomTabsCallback session, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                boolean result;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null session is sent as a null binder.
                    parcel.writeStrongBinder(session != null ? session.asBinder() : null);
                    // Each nullable parcelable is preceded by a 1/0 presence flag so the reader
                    // knows whether a value follows; the remote side must read fields in exactly
                    // this order.
                    if (url != null) {
                        parcel.writeInt(1);
                        url.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (extras != null) {
                        parcel.writeInt(1);
                        extras.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Parcel.writeTypedList writes -1 as the size for a null list.
                    parcel.writeTypedList(otherLikelyBundles);
                    // Code 4 must match the remote onTransact dispatch; flags 0 makes the call
                    // block until the reply arrives.
                    remote.transact(4, parcel, reply, 0);
                    // This must precede reading the result, since it throws when the reply carries
                    // an exception.
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }

            @Override
            public boolean newSession(ICustomTabsCallback session) throws RemoteException {
                boolean result;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeStrongBinder(session != null ? session.asBinder() : null);
                    remote.transact(3, parcel, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }

            @Override public IBinder asBinder() {
                return remote;
            }

            @Override public boolean warmup(long flags) throws RemoteException {
                boolean result;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeLong(flags);
                    remote.transact(2, parcel, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }
        }

    }

}
