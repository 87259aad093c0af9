/*
 * Null-tolerant emptiness check, and a list copy that fills the given array when large enough,
 * else a new one.
 */
package com.cydenia.framework.utils;

import java.util.Collection;
import java.util.List;

public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> T[] list2Array(List<T> list, T[] array) {
        return list.toArray(array);
    }
}
