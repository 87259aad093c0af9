/*
 * Callbacks for GIF creation: start, the finished file, or an error message.
 */
package unnamed;

import java.io.File;

/**
 * GIF生成合约
 */
public class GifProgressContract {

    public interface GifProgressCallback {

        void onStart();

        void onSuccess(File file);

        void onError(String msg);

    }

}
