package com.google.firebase.firestore;

import org.json.JSONObject;

/**
 * Stand-in for Cloud Firestore's DocumentSnapshot (com.google.firebase:firebase-firestore, not
 * served here): the fields of one document as read, or none when it doesn't exist.
 */
public final class DocumentSnapshot {

    private final String mId;

    private final JSONObject mFields;

    DocumentSnapshot(final String id, final JSONObject fields) {
        mId = id;
        mFields = fields;
    }

    public boolean exists() {
        return mFields != null;
    }

    /** The named field, or null when the document or the field is missing. */
    public <T> T get(final String field, final Class<T> valueType) {
        if (mFields == null || !mFields.has(field) || mFields.isNull(field)) {
            return null;
        }
        final Object value = mFields.opt(field);
        if (valueType == String.class) {
            if (!(value instanceof String)) {
                throw new RuntimeException("Field '" + field + "' is not a String");
            }
            return valueType.cast(value);
        }
        if (valueType == Long.class && value instanceof Number) {
            return valueType.cast(((Number) value).longValue());
        }
        if (valueType == Double.class && value instanceof Number) {
            return valueType.cast(((Number) value).doubleValue());
        }
        return valueType.cast(value);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + mId + ", exists=" + exists() + "}";
    }
}
