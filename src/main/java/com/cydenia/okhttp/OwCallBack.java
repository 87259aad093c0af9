package com.cydenia.okhttp;

import unnamed.aqp;

/**
 * Marker for request callbacks; adds nothing to the callback contract it extends.
 */
public interface OwCallBack extends aqp {
}
