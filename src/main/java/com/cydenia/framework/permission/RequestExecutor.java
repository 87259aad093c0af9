/*
 * Lets a rationale callback either launch the request or abandon it.
 */
package com.cydenia.framework.permission;

public interface RequestExecutor {

    void request();

    void cancel();
}
