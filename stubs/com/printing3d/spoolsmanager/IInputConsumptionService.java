package com.printing3d.spoolsmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the interface of another app, the spools manager (com.printing3d.spoolsmanager,
 * no package served): the binder interface through which a print's filament use is put on a spool.
 * Written as AIDL writes one: Stub for the service side, a proxy that sends the call through the
 * binder for the client side.
 */
public interface IInputConsumptionService extends IInterface {

    String DESCRIPTOR = "com.printing3d.spoolsmanager.IInputConsumptionService";

    int TRANSACTION_SELECT_SPOOL_AND_INPUT_V2 = IBinder.FIRST_CALL_TRANSACTION;

    /** Asks the user to pick a spool and takes the given length (m) and weight (g) off it. */
    void selectSpoolAndInputV2(String printerName, String fileName, float length, float weight) throws RemoteException;

    abstract class Stub extends Binder implements IInputConsumptionService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface of a binder: the local object in the same process, else a proxy. */
        public static IInputConsumptionService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInputConsumptionService) {
                return (IInputConsumptionService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
                throws RemoteException {
            if (code == TRANSACTION_SELECT_SPOOL_AND_INPUT_V2) {
                data.enforceInterface(DESCRIPTOR);
                selectSpoolAndInputV2(data.readString(), data.readString(), data.readFloat(), data.readFloat());
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IInputConsumptionService {

            private final IBinder mRemote;

            Proxy(final IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void selectSpoolAndInputV2(final String printerName, final String fileName, final float length,
                                              final float weight) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(printerName);
                    data.writeString(fileName);
                    data.writeFloat(length);
                    data.writeFloat(weight);
                    mRemote.transact(TRANSACTION_SELECT_SPOOL_AND_INPUT_V2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
