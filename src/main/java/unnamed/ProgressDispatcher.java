/*
 * Converts raw byte counts into a percent for the listener registered under the request URL, and
 * unregisters that listener once the percent reaches 100 or more.
 */
package unnamed;

final class ProgressDispatcher implements ProgressResponseBody.ResponseProgressListener
{
    @Override
    public void onProgress(String url, long bytesRead, long contentLength) {
        DownloadProgressListener progressListener = DownloadProgressRegistry.getListener(url);
        if (progressListener != null) {
            // Example: 512 of 2048 bytes gives 25. A length of -1 gives a negative percent, and a
            // length of 0 gives infinity, which the cast turns into Integer.MAX_VALUE.
            int percent = (int) ((float) bytesRead / contentLength * 100);

            boolean finished = false;
            if (percent >= 100) {
                finished = true;
            }

            progressListener.onProgress(finished, percent, bytesRead, contentLength);

            if (finished) {
                DownloadProgressRegistry.removeListener(url);
            }
        }
    }
}
