package com.cydenia.framework.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtil {

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Never null: a null array gives an empty list.
     */
    public static <T> List<T> array2List(T[] array) {
        return isEmpty(array) ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }
}
