/*
 * Base callback whose hooks do nothing by default, so subclasses override only what they need;
 * setABName ignores null, which keeps abName non-null.
 */
package com.ad.rc.show;

public abstract class IABCallback {

    protected String abName = "";

    public void setABName(String abName) {
        if (abName == null) return;
        this.abName = abName;
    }

    public void onFinish(boolean succ) {
    }

    public void onClick(boolean succ) {
    }
}
