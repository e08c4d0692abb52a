/*
 * Stand-in for the downloader's result listener (c.a.c_2): a() when the file is complete,
 * b(error) when the download failed. Called on the main thread.
 */
package c.a;

public interface c_2 {

    void a();

    void b(a_2 error);
}
