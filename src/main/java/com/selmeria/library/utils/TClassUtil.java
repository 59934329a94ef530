/*
 * Builds an instance of a generic type argument reflectively.
 */
package com.selmeria.library.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TClassUtil {

    /**
     * Creates the type argument at index of the object's generic superclass (0 = presenter,
     * 1 = model), or null when the class does not name one.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int index) {
        Type type = o.getClass().getGenericSuperclass();
        // Only a subclass that names concrete type arguments has a ParameterizedType superclass; a
        // raw or non-generic one gets null.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (index >= args.length || !(args[index] instanceof Class)) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; any creation failure also yields null.
            return ((Class<T>) args[index]).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
