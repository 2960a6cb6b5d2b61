package app.model2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.binder = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Specialization of transact that we customize to handle
     * dispatching exceptions from the other side.
     *
     * @param parcel Parcel to send to the remote instance
     * @param code Action to perform
     * @throws RemoteException
     */
public final Parcel transactForResult(Parcel parcel, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(code, parcel, obtain, 0);
            obtain.readException();
        }
        catch (RuntimeException ex) {
            // On a runtime failure the reply is recycled here, because it is never returned.
            obtain.recycle();
            throw ex;
        }
        finally {
            parcel.recycle();
        }
        return obtain;
    }

    /**
     * Transacts with the remote instance, reads any exception from the reply
     * and then discards the reply.
     *
     * @param parcel, Parcel to send to the remote instance
     * @param code, Action to perform
     * @throws RemoteException
     */
public final void transactOneway(Parcel parcel, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking call, so remote exceptions still come back in the
            // reply.
            binder.transact(code, parcel, obtain, 0);
            obtain.readException();
        }
        finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Initialize a token Parcel for the current interface
     */
public final Parcel obtainTokenParcel() {
        // The token leads the parcel. Callers append arguments after it and then pass it to a
        // transact method, which recycles it.
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }
}
