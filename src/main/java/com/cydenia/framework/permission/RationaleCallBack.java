/*
 * Gets the first permission needing rationale plus continue/cancel executor.
 */
package com.cydenia.framework.permission;

public interface RationaleCallBack {

    void onRationale(String specifiedPermission, RequestExecutor executor);
}
