/*
 * Runnable posted by BaseActivity.showToastById. When run, it resolves the string resource through
 * the activity and passes the text to ToastUtil.
 */
package com.dalvivan.ui.base;

import com.cydenia.framework.utils.ToastUtil;

class ToastResRunnable implements Runnable {

    final BaseActivity activity;
    final int resId;

    ToastResRunnable(BaseActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getString(resId));
    }
}
