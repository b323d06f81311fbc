/*
 * Binder client for an advertising-ID service that returns an identifier string and a
 * limit-ad-tracking flag. Stub.asInterface turns an IBinder into an implementation, and its
 * private Proxy sends each call as a Parcel tagged with the interface descriptor, using transact
 * codes 1 and 2. If a transaction is not handled and a default implementation is registered, the
 * proxy calls that instead.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean defaultHint) throws RemoteException;

    abstract class Stub extends Binder implements AdIdService {
        private static class Proxy implements AdIdService {
            public static AdIdService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The reply is read unless transact returned false while a default
                    // implementation exists; readException rethrows any exception the remote side
                    // wrote ahead of the string.
                    if (this.mRemote.transact(1, _data, _reply, 0) || AdIdService.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return AdIdService.Stub.getDefaultImpl().getId();
                } finally {
                    // Both parcels come from Parcel.obtain's pool and are recycled in finally,
                    // also when transact throws or the call is delegated.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isLimitAdTrackingEnabled(boolean defaultHint) throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The boolean travels as int 1 or 0; in the reply any nonzero int means true,
                    // because _result starts true and only a 0 clears it.
                    _data.writeInt(defaultHint ? 1 : 0);
                    if (this.mRemote.transact(2, _data, _reply, 0) || AdIdService.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() == 0) {
                            _result = false;
                        }
                        return _result;
                    }
                    return AdIdService.Stub.getDefaultImpl().isLimitAdTrackingEnabled(defaultHint);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static AdIdService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static AdIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // A null binder gives null; a same-process object that already implements this
            // interface is returned directly without marshalling, and any other binder is wrapped
            // in a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof AdIdService)) ? new Proxy(binder) : (AdIdService) queryLocalInterface;
        }

    }
}
