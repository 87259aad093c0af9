/*
 * Callback for download progress that carries a finished flag, a whole-number percent, and the
 * bytes read so far against the expected total.
 */
package unnamed;

public interface DownloadProgressListener
{
    void onProgress(boolean finished, int percent, long currentBytes, long maxBytes);
}
