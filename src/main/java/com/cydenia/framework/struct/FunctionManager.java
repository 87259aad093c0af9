package com.cydenia.framework.struct;

import java.util.HashMap;
import java.util.Map;

/**
 * Functions by name, so that a name passed elsewhere (e.g. in an intent) can call one back. Used
 * from the main thread.
 */
public class FunctionManager {

    private static final FunctionManager INSTANCE = new FunctionManager();

    private final Map<String, FunctionNoParamNoResult> functions = new HashMap<>();

    public static FunctionManager getInstance() {
        return INSTANCE;
    }

    public void addFunction(FunctionNoParamNoResult function) {
        functions.put(function.name, function);
    }

    public void removeFunction(FunctionNoParamNoResult function) {
        functions.remove(function.name);
    }

    /**
     * An unknown name does nothing.
     */
    public void invokeFunction(String name) {
        FunctionNoParamNoResult function = functions.get(name);
        if (function != null) {
            function.function();
        }
    }
}
