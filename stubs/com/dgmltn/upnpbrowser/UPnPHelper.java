package com.dgmltn.upnpbrowser;

import android.os.Handler;
import android.os.Looper;

import com.dgmltn.upnpbrowser.event.UPnPErrorEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the UPnP discovery library com.dgmltn.upnpbrowser (not served here): searches for UPnP devices with SSDP (M-SEARCH over UDP), reads each answering device's
 * description and hands it to onUPnPDeviceFound, which lists it in the adapter; after the timeout
 * onUPnPObserverEnded. The search goes to the address (host:port) of the system property
 * "standin.ssdp.address"; with none set, the search ends at once with no device found. Every
 * callback runs on the main thread.
 */
public class UPnPHelper {

    public static final String ADDRESS_PROPERTY = "standin.ssdp.address";

    private final UPnPDeviceAdapter<?> mAdapter;

    private final int mTimeoutMs;

    private final Handler mMain = new Handler(Looper.getMainLooper());

    private volatile Thread mObserver;

    public UPnPHelper(final UPnPDeviceAdapter<?> adapter, final int timeoutMs) {
        mAdapter = adapter;
        mTimeoutMs = timeoutMs;
    }

    public UPnPDeviceAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void onUPnPDeviceFound(final UPnPDevice device) {
        mAdapter.add(device);
    }

    public void onUPnPErrorEvent(final UPnPErrorEvent event) {
        android.util.Log.w("UPnPHelper", "discovery failed", event.exception);
    }

    public void onUPnPObserverEnded() {
    }

    public synchronized void startObserver() {
        if (mObserver != null) {
            return;
        }
        final Thread observer = new Thread(this::observe, "UPnPObserver");
        mObserver = observer;
        observer.start();
    }

    public synchronized void destroyObserver() {
        final Thread observer = mObserver;
        mObserver = null;
        if (observer != null) {
            observer.interrupt();
        }
    }

    private void observe() {
        final Thread self = Thread.currentThread();
        final String address = System.getProperty(ADDRESS_PROPERTY);
        try {
            if (address != null && !address.isEmpty()) {
                search(address, self);
            }
        } catch (final IOException e) {
            if (mObserver == self) {
                mMain.post(() -> onUPnPErrorEvent(new UPnPErrorEvent(e)));
            }
        }
        mMain.post(() -> {
            synchronized (UPnPHelper.this) {
                if (mObserver != self) {
                    return;
                }
                mObserver = null;
            }
            onUPnPObserverEnded();
        });
    }

    private void search(final String address, final Thread self) throws IOException {
        final int colon = address.lastIndexOf(':');
        final InetSocketAddress target = new InetSocketAddress(address.substring(0, colon),
                Integer.parseInt(address.substring(colon + 1)));
        final String request = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + address + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: " + Math.max(1, mTimeoutMs / 1000 / 2) + "\r\n"
                + "ST: upnp:rootdevice\r\n\r\n";
        final long end = System.currentTimeMillis() + mTimeoutMs;
        try (DatagramSocket socket = new DatagramSocket()) {
            final byte[] bytes = request.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(bytes, bytes.length, target));
            final byte[] buffer = new byte[8192];
            while (mObserver == self) {
                final long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                socket.setSoTimeout((int) Math.min(left, 500));
                final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (final SocketTimeoutException e) {
                    continue;
                }
                final UPnPDevice device = UPnPDevice.fromSsdpResponse(
                        new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                if (device == null) {
                    continue;
                }
                try {
                    device.readDescription(fetch(device));
                } catch (final IOException e) {
                    android.util.Log.w("UPnPHelper", "no description at " + device.getLocation(), e);
                }
                mMain.post(() -> {
                    if (mObserver == self) {
                        onUPnPDeviceFound(device);
                    }
                });
            }
        }
    }

    private static String fetch(final UPnPDevice device) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) device.getLocation().openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream in = connection.getInputStream()) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
