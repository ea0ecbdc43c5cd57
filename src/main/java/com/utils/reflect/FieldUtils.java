/*
 * getField walks from the object's runtime class up through its superclasses and returns the first
 * declared field with the given name, so a subclass field hides a superclass field of the same
 * name. Reading opens access only when asked, while writing always does.
 */
package com.utils.reflect;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name, private ones and those of superclasses included.
 */
public class FieldUtils {

    public static Object readField(Object target, String fieldName, boolean forceAccess) throws IllegalAccessException {
        Field field = getField(target.getClass(), fieldName);
        if (forceAccess) {
            field.setAccessible(true);
        }
        // Without forceAccess, a private field makes this throw IllegalAccessException.
        return field.get(target);
    }

    public static void writeField(Object target, String fieldName, Object value) throws IllegalAccessException {
        Field field = getField(target.getClass(), fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static Field getField(Class<?> cls, String fieldName) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached when no class in the chain declares the name. Interfaces are not searched, so
        // their constants are never found here.
        throw new IllegalArgumentException("Cannot locate field " + fieldName + " on " + cls);
    }
}
