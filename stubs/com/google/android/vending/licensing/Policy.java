package com.google.android.vending.licensing;

/**
 * Stand-in for the Play licensing library's Policy (com.google.android.vending.licensing, not
 * served here): turns the licence server's answers into allowed or not.
 */
public interface Policy {

    int LICENSED = 0x0100;

    int NOT_LICENSED = 0x0231;

    int RETRY = 0x0123;

    void processServerResponse(int response);

    boolean allowAccess();
}
