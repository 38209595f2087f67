/*
 * A plain reflection walk over public getters, public fields and setters takes the place of the
 * real library's internal class mapper; annotations such as @PropertyName and @Exclude are
 * ignored, and failures surface as IllegalArgumentException rather than DatabaseException.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not
 * served here): turns the objects given to setValue into the JSON tree it keeps (a bean's public
 * getters and fields by name) and that tree back into plain values or into a class.
 */
final class ValueMapper {

    private ValueMapper() {
    }

    /** Object given by the app to JSON value (JSONObject, JSONArray, String, Number, Boolean). */
    static Object toJson(final Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            final Number number = (Number) value;
            if (value instanceof Double || value instanceof Float) {
                return number.doubleValue();
            }
            return number.longValue();
        }
        // An enum is stored by toString(), which can differ from the name() that fromPlain matches
        // and that the real mapper writes.
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        try {
            if (value instanceof Map) {
                final JSONObject object = new JSONObject();
                for (final Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    final Object child = toJson(entry.getValue());
                    if (child != null) {
                        // Keys are turned into text with String.valueOf, where the real mapper
                        // refuses a map whose keys are not strings.
                        object.put(String.valueOf(entry.getKey()), child);
                    }
                }
                return object;
            }
            if (value instanceof Collection) {
                final JSONArray array = new JSONArray();
                for (final Object item : (Collection<?>) value) {
                    array.put(item == null ? JSONObject.NULL : toJson(item));
                }
                return array;
            }
            final JSONObject object = new JSONObject();
            for (final Method method : value.getClass().getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                        || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                final String name = method.getName();
                String key = null;
                if (name.startsWith("get") && name.length() > 3) {
                    key = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    key = name.substring(2);
                }
                if (key == null) {
                    continue;
                }
                key = key.substring(0, 1).toLowerCase(Locale.ROOT) + key.substring(1);
                final Object child = toJson(method.invoke(value));
                if (child != null) {
                    object.put(key, child);
                }
            }
            for (final Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !object.has(field.getName())) {
                    final Object child = toJson(field.get(value));
                    if (child != null) {
                        object.put(field.getName(), child);
                    }
                }
            }
            return object;
        } catch (final JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot store " + value.getClass().getName(), e);
        }
    }

    /** JSON value to plain data: Map, List, String, Long, Double, Boolean or null. */
    static Object toPlain(final Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            final JSONObject object = (JSONObject) json;
            final Map<String, Object> map = new LinkedHashMap<>();
            for (final Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                final String key = keys.next();
                map.put(key, toPlain(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            final JSONArray array = (JSONArray) json;
            final List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toPlain(array.opt(i)));
            }
            return list;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json;
    }

    /** Plain data to an instance of the given type. */
    static Object fromPlain(final Object plain, final Type type) {
        if (plain == null) {
            return null;
        }
        final Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (raw == Object.class) {
            return plain;
        }
        if (raw == String.class) {
            // Any value becomes text here, e.g. a stored 42 is read as "42", where the real mapper
            // throws when a non-string is read as String.
            return String.valueOf(plain);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            return plain instanceof Boolean ? plain : Boolean.parseBoolean(String.valueOf(plain));
        }
        if (Number.class.isAssignableFrom(raw) || raw.isPrimitive()) {
            // The real mapper throws when a string is read as a number, or when a number doesn't
            // fit the target type; here strings are parsed and values are cut to fit, e.g. a
            // stored 3.7 read as int gives 3.
            final Number number = plain instanceof Number ? (Number) plain : Double.valueOf(String.valueOf(plain));
            if (raw == Integer.class || raw == int.class) {
                return number.intValue();
            }
            if (raw == Long.class || raw == long.class) {
                return number.longValue();
            }
            if (raw == Float.class || raw == float.class) {
                return number.floatValue();
            }
            if (raw == Short.class || raw == short.class) {
                return number.shortValue();
            }
            return number.doubleValue();
        }
        if (raw.isEnum()) {
            for (final Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(plain)) {
                    return constant;
                }
            }
            throw new IllegalArgumentException("no " + raw.getName() + " named " + plain);
        }
        final Type item = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[type instanceof ParameterizedType
                && Map.class.isAssignableFrom(raw) ? 1 : 0] : Object.class;
        if (List.class.isAssignableFrom(raw) || Collection.class == raw) {
            final List<Object> list = new ArrayList<>();
            for (final Object element : (List<?>) plain) {
                list.add(fromPlain(element, item));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            final Map<String, Object> map = new LinkedHashMap<>();
            for (final Map.Entry<?, ?> entry : ((Map<?, ?>) plain).entrySet()) {
                map.put(String.valueOf(entry.getKey()), fromPlain(entry.getValue(), item));
            }
            return map;
        }
        if (!(plain instanceof Map)) {
            throw new IllegalArgumentException("cannot turn " + plain + " into " + raw.getName());
        }
        try {
            final Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            final Object bean = constructor.newInstance();
            for (final Map.Entry<?, ?> entry : ((Map<?, ?>) plain).entrySet()) {
                set(bean, String.valueOf(entry.getKey()), entry.getValue());
            }
            return bean;
        } catch (final ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make a " + raw.getName(), e);
        }
    }

    private static void set(final Object bean, final String key, final Object plain) throws ReflectiveOperationException {
        final String setter = "set" + key.substring(0, 1).toUpperCase(Locale.ROOT) + key.substring(1);
        for (final Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                method.invoke(bean, fromPlain(plain, method.getGenericParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                final Field field = c.getDeclaredField(key);
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(bean, fromPlain(plain, field.getGenericType()));
                    return;
                }
            } catch (final NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        android.util.Log.w("FirebaseDatabase", "no setter or field for " + key + " in " + bean.getClass().getName());
    }
}
