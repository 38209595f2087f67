/*
 * The Java an AIDL compiler gives for:
 *
 * package fr.printoid.phones;
 * parcelable ServerModel;
 * interface IPrintoidCommunicationInterface {
 *     void sendGcodeFromFile(String pathToTheFile);
 *     void sendGcodeFromFileToServer(String pathToTheFile, String serverId);
 *     void sendGcodeFromUrl(String fileUrl);
 *     void sendGcodeFromUrlToServer(String fileUrl, String serverId);
 *     List<ServerModel> getConfiguredServers();
 * }
 */
package fr.printoid.phones;

/**
 * What other apps may ask of this one: print a G-code file (path or URL) on the current or a given
 * printer, and list the configured printers.
 */
public interface IPrintoidCommunicationInterface extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements fr.printoid.phones.IPrintoidCommunicationInterface {
        /**
         * Token that the proxy writes first in each request and the stub checks before reading
         * arguments; both processes must hold the same value, or every call other than the
         * descriptor query is refused.
         */
        private static final java.lang.String DESCRIPTOR = "fr.printoid.phones.IPrintoidCommunicationInterface";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under the token lets queryLocalInterface in asInterface
            // return it directly when caller and service share a process, so those calls skip the
            // parcels entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an fr.printoid.phones.IPrintoidCommunicationInterface interface,
         * generating a proxy if needed.
         */
        public static fr.printoid.phones.IPrintoidCommunicationInterface asInterface(android.os.IBinder obj) {
            // A null binder, such as one from a service that is not connected, yields null rather
            // than a proxy that would fail on its first call.
            if ((obj == null)) {
                return null;
            }
            // In the service's own process the binder answers with the stub itself; from another
            // process this is null and a Proxy wraps the remote binder instead.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof fr.printoid.phones.IPrintoidCommunicationInterface))) {
                return ((fr.printoid.phones.IPrintoidCommunicationInterface) iin);
            }
            return new fr.printoid.phones.IPrintoidCommunicationInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // Each case reads the arguments in the order the matching Proxy method wrote them,
            // calls the implementation, then writes the no-exception marker that the proxy's
            // readException expects before any result.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // The descriptor query is answered without a token check, since asking for the
                    // token is its whole purpose.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_sendGcodeFromFile: {
                    // A request whose token differs from DESCRIPTOR throws here, so the
                    // implementation is never reached with arguments laid out for another
                    // interface.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.sendGcodeFromFile(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendGcodeFromFileToServer: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // Path first, then server id, mirroring sendGcodeFromFileToServer in Proxy;
                    // reading them in another order would silently swap the two strings.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.sendGcodeFromFileToServer(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendGcodeFromUrl: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.sendGcodeFromUrl(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendGcodeFromUrlToServer: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.sendGcodeFromUrlToServer(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getConfiguredServers: {
                    data.enforceInterface(descriptor);
                    java.util.List<fr.printoid.phones.ServerModel> _result = this.getConfiguredServers();
                    // The marker must come before the list because the proxy reads the exception
                    // header first and only then builds the list from what follows.
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                default: {
                    // Codes this switch does not know go to Binder, which handles its own system
                    // transactions and reports any other code as not handled.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Caller side: each method packs its arguments into pooled parcels, makes a blocking call
         * (flags 0) on the remote binder and rethrows whatever exception the service recorded.
         */
        private static class Proxy implements fr.printoid.phones.IPrintoidCommunicationInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // The remote binder, not this proxy, is returned, so asInterface applied to it
                // again gives back an equivalent proxy.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void sendGcodeFromFile(java.lang.String pathToTheFile) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token goes first because the stub checks it before reading any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pathToTheFile);
                    mRemote.transact(Stub.TRANSACTION_sendGcodeFromFile, _data, _reply, 0);
                    // Rethrows an exception the stub wrote into the reply; after writeNoException
                    // it returns normally.
                    _reply.readException();
                } finally {
                    // Both parcels return to the pool in finally, so they are released even when
                    // transact or readException throws; neither may be used after recycle.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendGcodeFromFileToServer(java.lang.String pathToTheFile, java.lang.String serverId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pathToTheFile);
                    _data.writeString(serverId);
                    // The server id follows the path, matching the stub's read order for this
                    // code.
                    mRemote.transact(Stub.TRANSACTION_sendGcodeFromFileToServer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendGcodeFromUrl(java.lang.String fileUrl) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(fileUrl);
                    mRemote.transact(Stub.TRANSACTION_sendGcodeFromUrl, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendGcodeFromUrlToServer(java.lang.String fileUrl, java.lang.String serverId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(fileUrl);
                    _data.writeString(serverId);
                    // Same layout as the file variant: URL first, then server id.
                    mRemote.transact(Stub.TRANSACTION_sendGcodeFromUrlToServer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<fr.printoid.phones.ServerModel> getConfiguredServers() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<fr.printoid.phones.ServerModel> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConfiguredServers, _data, _reply, 0);
                    _reply.readException();
                    // Each ServerModel is rebuilt through its CREATOR; a null list written by the
                    // service arrives as null, not as an empty list.
                    _result = _reply.createTypedArrayList(fr.printoid.phones.ServerModel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION in declaration order and both sides
         * use them, so inserting or reordering a method renumbers the later ones and mismatched
         * callers would reach the wrong method.
         */
        static final int TRANSACTION_sendGcodeFromFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_sendGcodeFromFileToServer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sendGcodeFromUrl = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_sendGcodeFromUrlToServer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getConfiguredServers = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    }

    /**
     * Each method throws RemoteException when the binder call itself fails, for example when the
     * service's process has died.
     */
    public void sendGcodeFromFile(java.lang.String pathToTheFile) throws android.os.RemoteException;

    public void sendGcodeFromFileToServer(java.lang.String pathToTheFile, java.lang.String serverId) throws android.os.RemoteException;

    public void sendGcodeFromUrl(java.lang.String fileUrl) throws android.os.RemoteException;

    public void sendGcodeFromUrlToServer(java.lang.String fileUrl, java.lang.String serverId) throws android.os.RemoteException;

    /**
     * Over IPC the list is a fresh copy built from the reply, so changes to it do not reach the
     * service.
     */
    public java.util.List<fr.printoid.phones.ServerModel> getConfiguredServers() throws android.os.RemoteException;
}
