// Stand-in for ThinDownloadManager: downloads each request's URL into its destination file.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    public static final int ERROR_FILE_ERROR = 1001;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;
    public static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1008;

    private static final int BUFFER_SIZE = 8192;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger(1);

    /** Queues the request and returns its id; the listener hears the outcome on the main thread. */
    public int add(DownloadRequest request) {
        request.id = nextId.getAndIncrement();
        executor.execute(() -> run(request));
        return request.id;
    }

    private void run(DownloadRequest request) {
        if (request.destinationUri == null || request.destinationUri.getPath() == null) {
            failed(request, ERROR_FILE_ERROR, "No destination file");
            return;
        }
        File target = new File(request.destinationUri.getPath());
        while (true) {
            try {
                download(request, target);
                completed(request);
                return;
            } catch (HttpStatusException ex) {
                failed(request, ERROR_UNHANDLED_HTTP_CODE, ex.getMessage());
                return;
            } catch (FileException ex) {
                target.delete();
                failed(request, ERROR_FILE_ERROR, ex.getMessage());
                return;
            } catch (IOException ex) {
                target.delete();
                if (!request.retryPolicy.retry()) {
                    failed(request, ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES,
                            "Download failed: " + ex.getMessage());
                    return;
                }
            }
        }
    }

    private void download(DownloadRequest request, File target) throws IOException {
        URLConnection connection = new URL(request.uri.toString()).openConnection();
        connection.setConnectTimeout(request.retryPolicy.getCurrentTimeout());
        connection.setReadTimeout(request.retryPolicy.getCurrentTimeout());
        try {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code < 200 || code > 299) {
                    throw new HttpStatusException("Unhandled HTTP response: " + code);
                }
            }
            long total = connection.getContentLengthLong();
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new FileException("Cannot create folder " + parent);
            }
            OutputStream out;
            try {
                out = new FileOutputStream(target);
            } catch (IOException ex) {
                throw new FileException("Cannot write " + target + ": " + ex.getMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long downloaded = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    if (total > 0) {
                        int progress = (int) (downloaded * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progress(request, total, downloaded, progress);
                        }
                    }
                }
                if (total > 0 && downloaded != total) {
                    throw new IOException("Received " + downloaded + " of " + total + " bytes");
                }
            } finally {
                out.close();
            }
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private void progress(DownloadRequest request, long total, long downloaded, int progress) {
        if (request.listener != null) {
            mainHandler.post(() -> request.listener.onProgress(request.id, total, downloaded, progress));
        }
    }

    private void completed(DownloadRequest request) {
        if (request.listener != null) {
            mainHandler.post(() -> request.listener.onDownloadComplete(request.id));
        }
    }

    private void failed(DownloadRequest request, int errorCode, String message) {
        if (request.listener != null) {
            mainHandler.post(() -> request.listener.onDownloadFailed(request.id, errorCode, message));
        }
    }

    private static final class HttpStatusException extends IOException {
        HttpStatusException(String message) {
            super(message);
        }
    }

    private static final class FileException extends IOException {
        FileException(String message) {
            super(message);
        }
    }
}
