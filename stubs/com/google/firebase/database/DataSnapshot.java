// Stand-in for Firebase Realtime Database: one node of the JSON tree, converted to objects through
// their no-argument constructor and setters.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = node.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            // In this stub, keys sort as plain strings, so "10" comes before "9". Firebase orders
            // by key with integer-like keys first, in numeric order.
            Collections.sort(keys);
            for (String key : keys) {
                children.add(new DataSnapshot(node.opt(key)));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(value, type);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            // In this stub any value, a number included, becomes its text. Firebase's
            // getValue(String.class) throws on a number.
            return String.valueOf(value);
        }
        if (value instanceof Number && (type == int.class || type == Integer.class)) {
            return ((Number) value).intValue();
        }
        if (value instanceof JSONObject && !type.isPrimitive()) {
            try {
                Object bean = type.getConstructor().newInstance();
                for (Method setter : type.getMethods()) {
                    String name = setter.getName();
                    if (name.length() > 3 && name.startsWith("set") && setter.getParameterTypes().length == 1) {
                        String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                        Object field = ((JSONObject) value).opt(key);
                        if (field != null && field != JSONObject.NULL) {
                            setter.invoke(bean, convert(field, setter.getParameterTypes()[0]));
                        }
                    }
                }
                return bean;
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Can't make a " + type.getName() + ": " + e);
            }
        }
        throw new DatabaseException("Can't convert " + value + " to " + type.getName());
    }
}
