/*
 * Runnable posted by BaseActivity.showToastText. When run on the UI thread, it passes its fixed
 * text to ToastUtil.
 */
package com.dalvivan.ui.base;

import com.cydenia.framework.utils.ToastUtil;

class ToastTextRunnable implements Runnable {

    final BaseActivity activity;
    final String text;

    ToastTextRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        ToastUtil.show(text);
    }
}
