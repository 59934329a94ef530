/*
 * Generic emptiness checks. isEmpty tests its argument against null and then each common container
 * type in turn, and isNotEmpty and isEmptyMore are built on it.
 */
package com.torvirex.bussiness.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtil {

    /**
     * True for null, and for a CharSequence, Collection, Map or array with nothing in it. Any
     * other object, a number included, is never empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // A string of spaces has a length above 0, so it counts as not empty.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Arrays of any element type, primitives included, are measured through reflection, e.g.
        // new int[0] is empty.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * True when at least one of the strings is null or "".
     */
    public static boolean isEmptyMore(String... strs) {
        // With no arguments the loop never runs and the result is false; the varargs array itself
        // must not be null.
        for (String str : strs) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }
}
