package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database,
 * not served here): the value at one path of the stand-in database when it was read.
 */
public final class DataSnapshot {

    private final String mKey;

    private final Object mValue;

    DataSnapshot(final String key, final Object value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public boolean exists() {
        return mValue != null;
    }

    /** The value as plain data: Map, List, String, Long, Double, Boolean or null. */
    public Object getValue() {
        return ValueMapper.toPlain(mValue);
    }

    /** The value turned into the given class (its setters or fields by key name). */
    public <T> T getValue(final Class<T> valueType) {
        return valueType.cast(ValueMapper.fromPlain(ValueMapper.toPlain(mValue), valueType));
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + mKey + ", value = " + getValue() + " }";
    }
}
