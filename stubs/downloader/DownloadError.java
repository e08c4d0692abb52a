/*
 * Stand-in for the downloader's error, with its message.
 */
package downloader;

public class DownloadError {

    private final String message;

    public DownloadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
