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
public interface b_2 extends IInterface {

    boolean P1(
            ICustomTabsCallback session, Uri url, Bundle extras, List<Bundle> otherLikelyBundles)
            throws RemoteException;

    boolean Y1(ICustomTabsCallback session) throws RemoteException;

    boolean c5(long flags) throws RemoteException;

    abstract class a_2 extends Binder implements b_2 {

        /**
         * Returns null for a null binder. A same-process implementation is returned as is, so its
         * calls skip marshalling; any other binder is wrapped in the proxy.
         */
        public static b_2 A(IBinder binder) {
            if (binder == null) return null;
            IInterface iin = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            return (iin != null && iin instanceof b_2) ? (b_2) iin : new a_3(binder);
        }

        private static class a_3 implements b_2 {

            private IBinder b;

            a_3(IBinder remote) {
                this.b = remote;
            }

            @Override
            public boolean P1(ICustomTabsCallback session, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                boolean bool;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeStrongBinder(session != null ? session.asBinder() : null);
                    // A leading int of 1 or 0 tells the reader whether a parcelable follows, since
                    // a null cannot be written in its place.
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
                    parcel.writeTypedList(otherLikelyBundles);
                    // These transaction codes must stay equal to the ones the service side
                    // dispatches on; flags 0 makes the call block until the reply arrives.
                    b.transact(4, parcel, reply, 0);
                    // Rethrows an exception reported by the remote side before the result int is
                    // read.
                    reply.readException();
                    // Any nonzero reply int counts as true.
                    bool = reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when the call throws.
                    reply.recycle();
                    parcel.recycle();
                }
                return bool;
            }

            @Override
            public boolean Y1(ICustomTabsCallback session) throws RemoteException {
                boolean bool;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeStrongBinder(session != null ? session.asBinder() : null);
                    b.transact(3, parcel, reply, 0);
                    reply.readException();
                    bool = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return bool;
            }

            @Override public IBinder asBinder() {
                return b;
            }

            @Override public boolean c5(long flags) throws RemoteException {
                boolean bool;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeLong(flags);
                    b.transact(2, parcel, reply, 0);
                    reply.readException();
                    bool = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return bool;
            }
        }

    }

}
