/*
 * Stand-in for the downloader's entry point: download(url, folder, file name) prepares a
 * download, cancel(id) cancels a running one.
 */
package downloader;

public class Downloader {

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Cancels the download with this id; an id that is not running is ignored. */
    public static void cancel(int downloadId) {
        DownloadRequest request = DownloadRequest.running(downloadId);
        if (request != null) request.cancel();
    }
}
