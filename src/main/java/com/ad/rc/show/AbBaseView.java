/*
 * Builds an ArchProcessor by reflection from the stored class and abId on each attach, then passes
 * it the layout, callback, message and an int read from the message's "type" key. The processor
 * from an earlier attach is destroyed first. If construction fails or the processor's attach
 * throws, the callback, when given, gets onFinish(false). Success is never reported here; that is
 * left to the processor.
 */
package com.ad.rc.show;

import android.os.Message;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;

abstract class AbBaseView implements IAbView {

    private String abId;
    private Class<? extends ArchProcessor> clazz;
    private ArchProcessor archProcessor;

    public AbBaseView(String abId, Class<? extends ArchProcessor> clazz) {
        this.abId = abId;
        this.clazz = clazz;
    }

    void attach(FrameLayout layout, IABCallback callback, Message msg) {
        destroy();
        archProcessor = newProcessorInstance(clazz);
        if (archProcessor != null) {
            try {
                int type = 0;
                // type stays 0 when the message or its bundle is null, and Bundle.getInt also
                // returns 0 when the key is absent.
                if (msg != null && msg.getData() != null) {
                    type = msg.getData().getInt("type");
                }
                archProcessor.attach(layout, callback, msg, type);
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) callback.onFinish(false);
            }
        } else {
            if (callback != null) callback.onFinish(false);
        }
    }

    /**
     * The class needs a public constructor taking one String, which receives abId. Returns null
     * for a null class or a failed reflective call, and attach treats null as failure.
     */
    protected ArchProcessor newProcessorInstance(Class<? extends ArchProcessor> clazz) {
        if (clazz == null) return null;
        try {
            return clazz.getConstructor(String.class).newInstance(abId);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void destroy() {
        if (archProcessor != null) {
            archProcessor.destroy();
        }
    }
}
