package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging,
 * not served here): one push message, read from the extras of the intent that delivers it.
 * Extras "notification.title" and "notification.body" make its notification part; every other
 * string extra is a data entry.
 */
public final class RemoteMessage {

    static final String TITLE = "notification.title";

    static final String BODY = "notification.body";

    private final Map<String, String> mData;

    private final Notification mNotification;

    public RemoteMessage(final Bundle extras) {
        final Map<String, String> data = new LinkedHashMap<>();
        String title = null;
        String body = null;
        if (extras != null) {
            for (final String key : extras.keySet()) {
                final Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (TITLE.equals(key)) {
                    title = (String) value;
                } else if (BODY.equals(key)) {
                    body = (String) value;
                } else {
                    data.put(key, (String) value);
                }
            }
        }
        mData = Collections.unmodifiableMap(data);
        mNotification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + mData + ", notification=" + mNotification + "}";
    }

    /** The notification part of a message. */
    public static final class Notification {

        private final String mTitle;

        private final String mBody;

        Notification(final String title, final String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }

        @Override
        public String toString() {
            return "Notification{title=" + mTitle + ", body=" + mBody + "}";
        }
    }
}
