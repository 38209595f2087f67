package com.dgmltn.upnpbrowser;

import java.io.Serializable;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the UPnP discovery library com.dgmltn.upnpbrowser (not served here): a device that answered the search, from its answer's headers and its description
 * document (friendly name, manufacturer).
 */
public class UPnPDevice implements Serializable {

    private static final long serialVersionUID = 1L;

    private final URL mLocation;

    private final String mServer;

    private String mFriendlyName;

    private String mManufacturer;

    UPnPDevice(final URL location, final String server) {
        mLocation = location;
        mServer = server;
    }

    /** Reads an SSDP answer: null when it names no valid LOCATION. */
    static UPnPDevice fromSsdpResponse(final String response) {
        String location = null;
        String server = null;
        for (final String line : response.split("\r?\n")) {
            final int colon = line.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            final String name = line.substring(0, colon).trim().toUpperCase(Locale.ROOT);
            final String value = line.substring(colon + 1).trim();
            if (name.equals("LOCATION")) {
                location = value;
            } else if (name.equals("SERVER")) {
                server = value;
            }
        }
        try {
            return location != null ? new UPnPDevice(new URL(location), server) : null;
        } catch (final java.net.MalformedURLException e) {
            return null;
        }
    }

    /** Takes the names from the device's description document. */
    void readDescription(final String xml) {
        mFriendlyName = element(xml, "friendlyName");
        mManufacturer = element(xml, "manufacturer");
    }

    private static String element(final String xml, final String name) {
        final Matcher matcher = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1).replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">") : null;
    }

    public URL getLocation() {
        return mLocation;
    }

    public String getHost() {
        return mLocation.getHost();
    }

    public int getPort() {
        return mLocation.getPort() != -1 ? mLocation.getPort() : mLocation.getDefaultPort();
    }

    public String getServer() {
        return mServer;
    }

    public String getFriendlyName(final String defaultValue) {
        return mFriendlyName != null && !mFriendlyName.isEmpty() ? mFriendlyName : defaultValue;
    }

    public String getManufacturer(final String defaultValue) {
        return mManufacturer != null && !mManufacturer.isEmpty() ? mManufacturer : defaultValue;
    }

    @Override
    public String toString() {
        return "UPnPDevice{" + mLocation + ", " + mFriendlyName + ", " + mManufacturer + "}";
    }
}
