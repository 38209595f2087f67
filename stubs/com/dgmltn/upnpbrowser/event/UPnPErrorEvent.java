package com.dgmltn.upnpbrowser.event;

/**
 * Stand-in for the UPnP discovery library com.dgmltn.upnpbrowser (not served here): the discovery failed.
 */
public class UPnPErrorEvent {

    public final Exception exception;

    public UPnPErrorEvent(final Exception exception) {
        this.exception = exception;
    }
}
