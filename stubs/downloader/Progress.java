/*
 * Stand-in for the downloader's progress: bytes received so far (currentBytes) and the size the
 * server announced (totalBytes, -1 when it gave none).
 */
package downloader;

public class Progress {

    public final long currentBytes;
    public final long totalBytes;

    public Progress(long current, long total) {
        this.currentBytes = current;
        this.totalBytes = total;
    }
}
