/*
 * Receives the non-empty result lists once a request has finished.
 */
package com.cydenia.framework.permission;

import java.util.List;

public interface RequestListener {

    void onGranted(List<String> grantedList);

    void onDenied(List<String> deniedList, List<String> deniedForeverList);
}
