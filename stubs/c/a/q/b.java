/*
 * Stand-in for the downloader's request builder (c.a.q.b): a() builds the request.
 */
package c.a.q;

public class b {

    private final String url;
    private final String dirPath;
    private final String fileName;

    public b(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public a_2 a() {
        return new a_2(url, dirPath, fileName);
    }
}
