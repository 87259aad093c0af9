/*
 * Forwards a source's byte count, URL and content length to its body's listener on the main
 * thread. It reads bytesRead when it runs, which may be later than the post.
 */
package unnamed;

class ProgressNotifier implements Runnable
{
    final ProgressSource source;

    ProgressNotifier(ProgressSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.owner.listener.onProgress(source.owner.url, source.bytesRead, source.owner.contentLength());
    }
}
