/*
 * Stand-in for the downloader's entry point (c.a.g): b(url, folder, file name) prepares a
 * download, a(id) cancels a running one.
 */
package c.a;

import c.a.q.a_2;
import c.a.q.b;

public class g {

    public static b b(String url, String dirPath, String fileName) {
        return new b(url, dirPath, fileName);
    }

    /** Cancels the download with this id; an id that is not running is ignored. */
    public static void a(int downloadId) {
        a_2 request = a_2.running(downloadId);
        if (request != null) request.cancel();
    }
}
