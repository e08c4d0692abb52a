/*
 * Stand-in for the downloader's error (c.a.a_2); a() is its message.
 */
package c.a;

public class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
