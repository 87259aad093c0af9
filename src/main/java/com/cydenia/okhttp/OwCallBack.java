/*
 * Marker type: an OkHttp Callback that OwHttp's request methods accept.
 */
package com.cydenia.okhttp;

import okhttp3.Callback;

public interface OwCallBack extends Callback {
}
