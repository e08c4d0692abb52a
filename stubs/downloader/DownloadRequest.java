/*
 * Stand-in for the downloader's request: an HTTP download (HttpURLConnection) of the
 * URL into dirPath/fileName, on its own thread. The data goes to fileName + ".temp" first and is
 * renamed when complete, so a failed or cancelled download leaves no file under the final name.
 * Every listener is called on the main thread.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class DownloadRequest {

    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private Runnable onStart;
    private Runnable onCancel;
    private Consumer<Progress> onProgress;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static DownloadRequest running(int id) {
        return RUNNING.get(id);
    }

    public DownloadRequest setOnStartListener(Runnable onStart) {
        this.onStart = onStart;
        return this;
    }

    /** This downloader has no pause, so the pause listener is never called. */
    public DownloadRequest setOnPauseListener(Runnable onPause) {
        return this;
    }

    public DownloadRequest setOnCancelListener(Runnable onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public DownloadRequest setOnProgressListener(Consumer<Progress> onProgress) {
        this.onProgress = onProgress;
        return this;
    }

    /** Starts the download and returns its id (never 0). */
    public int start(OnDownloadListener listener) {
        int id = IDS.incrementAndGet();
        RUNNING.put(id, this);
        new Thread(() -> {
            String error = null;
            try {
                download();
            } catch (IOException | RuntimeException e) {
                error = e.toString();
            }
            RUNNING.remove(id);
            String message = error;
            main.post(() -> {
                if (cancelled) return;
                if (message == null) listener.onDownloadComplete();
                else listener.onError(new DownloadError(message));
            });
        }, "download-" + id).start();
        return id;
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
        main.post(() -> {
            if (onCancel != null) onCancel.run();
        });
    }

    private void download() throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dirPath);
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        try {
            c.setConnectTimeout(20_000);
            c.setReadTimeout(20_000);
            int status = c.getResponseCode();
            if (status >= 400) throw new IOException("HTTP " + status + " " + c.getResponseMessage());
            post(onStart);
            long total = c.getContentLengthLong();
            long current = 0;
            long lastReport = -1;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.nanoTime() / 1_000_000;
                    // at most every 100 ms, and when the last byte has come
                    if (onProgress != null && (lastReport < 0 || now - lastReport >= 100 || current == total)) {
                        lastReport = now;
                        Progress progress = new Progress(current, total);
                        post(() -> onProgress.accept(progress));
                    }
                }
            }
            if (cancelled) throw new IOException("Cancelled");
            File target = new File(dir, fileName);
            if (target.exists() && !target.delete() || !temp.renameTo(target))
                throw new IOException("Cannot write " + target);
        } finally {
            c.disconnect();
            connection = null;
            if (temp.exists()) temp.delete();
        }
    }

    /** Runs the listener on the main thread unless the download has been cancelled by then. */
    private void post(Runnable listener) {
        if (listener != null) main.post(() -> {
            if (!cancelled) listener.run();
        });
    }
}
