package com.cydenia.framework.struct;

/**
 * A function with no parameter and no result, kept in FunctionManager under its name.
 */
public abstract class FunctionNoParamNoResult {

    final String name;

    public FunctionNoParamNoResult(String name) {
        this.name = name;
    }

    public abstract void function();
}
