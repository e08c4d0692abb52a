/*
 * Stand-in for the downloader's result listener: onDownloadComplete() when the file is
 * complete, onError(error) when the download failed. Called on the main thread.
 */
package downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(DownloadError error);
}
