/*
 * Takes only seven value types (boolean, int, long, float, double, String and Asset), fewer than
 * the Wear OS DataMap, which also holds arrays, lists and nested DataMaps.
 */
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Wear OS data layer's DataMap (com.google.android.gms:play-services-wearable, not
 * served here): typed values by key, written to bytes and read back (toByteArray / fromByteArray).
 */
public class DataMap {

    private static final byte BOOLEAN = 1;
    private static final byte INT = 2;
    private static final byte LONG = 3;
    private static final byte FLOAT = 4;
    private static final byte DOUBLE = 5;
    private static final byte STRING = 6;
    private static final byte ASSET = 7;

    private final Map<String, Object> mValues = new LinkedHashMap<>();

    public void putBoolean(final String key, final boolean value) {
        mValues.put(key, value);
    }

    public void putInt(final String key, final int value) {
        mValues.put(key, value);
    }

    public void putLong(final String key, final long value) {
        mValues.put(key, value);
    }

    public void putFloat(final String key, final float value) {
        mValues.put(key, value);
    }

    public void putDouble(final String key, final double value) {
        mValues.put(key, value);
    }

    public void putString(final String key, final String value) {
        mValues.put(key, value);
    }

    public void putAsset(final String key, final Asset value) {
        mValues.put(key, value);
    }

    public boolean containsKey(final String key) {
        return mValues.containsKey(key);
    }

    public boolean isEmpty() {
        return mValues.isEmpty();
    }

    public int size() {
        return mValues.size();
    }

    public Set<String> keySet() {
        return mValues.keySet();
    }

    private <T> T typed(final String key, final Class<T> type, final T defaultValue) {
        final Object value = mValues.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return typed(key, Boolean.class, defaultValue);
    }

    public int getInt(final String key) {
        return getInt(key, 0);
    }

    public int getInt(final String key, final int defaultValue) {
        return typed(key, Integer.class, defaultValue);
    }

    public long getLong(final String key) {
        return getLong(key, 0L);
    }

    public long getLong(final String key, final long defaultValue) {
        return typed(key, Long.class, defaultValue);
    }

    public float getFloat(final String key) {
        return getFloat(key, 0f);
    }

    public float getFloat(final String key, final float defaultValue) {
        return typed(key, Float.class, defaultValue);
    }

    public double getDouble(final String key) {
        return getDouble(key, 0.0);
    }

    public double getDouble(final String key, final double defaultValue) {
        return typed(key, Double.class, defaultValue);
    }

    public String getString(final String key) {
        return typed(key, String.class, null);
    }

    public String getString(final String key, final String defaultValue) {
        return typed(key, String.class, defaultValue);
    }

    public Asset getAsset(final String key) {
        return typed(key, Asset.class, null);
    }

    /**
     * Writes this stub's own layout: an int entry count, then for each entry a modified-UTF-8 key,
     * a one-byte type tag and the value (length-prefixed bytes for assets and strings, with a
     * presence flag before a string). The Wear OS library encodes with protocol buffers, so bytes
     * from one cannot be read by the other.
     */
    public byte[] toByteArray() {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(mValues.size());
            for (final Map.Entry<String, Object> entry : mValues.entrySet()) {
                out.writeUTF(entry.getKey());
                final Object value = entry.getValue();
                if (value instanceof Boolean) {
                    out.writeByte(BOOLEAN);
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    out.writeByte(INT);
                    out.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    out.writeByte(LONG);
                    out.writeLong((Long) value);
                } else if (value instanceof Float) {
                    out.writeByte(FLOAT);
                    out.writeFloat((Float) value);
                } else if (value instanceof Double) {
                    out.writeByte(DOUBLE);
                    out.writeDouble((Double) value);
                } else if (value instanceof Asset) {
                    out.writeByte(ASSET);
                    final byte[] data = ((Asset) value).getData();
                    out.writeInt(data.length);
                    out.write(data);
                } else {
                    out.writeByte(STRING);
                    out.writeBoolean(value != null);
                    if (value != null) {
                        final byte[] utf8 = ((String) value).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                        out.writeInt(utf8.length);
                        out.write(utf8);
                    }
                }
            }
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static DataMap fromByteArray(final byte[] bytes) {
        final DataMap map = new DataMap();
        if (bytes == null || bytes.length == 0) {
            return map;
        }
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            final int count = in.readInt();
            for (int i = 0; i < count; i++) {
                final String key = in.readUTF();
                switch (in.readByte()) {
                    case BOOLEAN: map.putBoolean(key, in.readBoolean()); break;
                    case INT: map.putInt(key, in.readInt()); break;
                    case LONG: map.putLong(key, in.readLong()); break;
                    case FLOAT: map.putFloat(key, in.readFloat()); break;
                    case DOUBLE: map.putDouble(key, in.readDouble()); break;
                    case ASSET: {
                        final byte[] data = new byte[in.readInt()];
                        in.readFully(data);
                        map.putAsset(key, Asset.createFromBytes(data));
                        break;
                    }
                    case STRING: {
                        String value = null;
                        if (in.readBoolean()) {
                            final byte[] utf8 = new byte[in.readInt()];
                            in.readFully(utf8);
                            value = new String(utf8, java.nio.charset.StandardCharsets.UTF_8);
                        }
                        map.putString(key, value);
                        break;
                    }
                    default:
                        throw new IllegalArgumentException("unknown value type for " + key);
                }
            }
        } catch (final IOException e) {
            throw new IllegalArgumentException("not a DataMap", e);
        }
        return map;
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
