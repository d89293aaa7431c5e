// Stand-in for ThinDownloadManager's DownloadStatusListener (completion, progress, failure by request id).
package com.thin.downloadmanager;

public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);

    void onDownloadFailed(int id, int errorCode, String errorMessage);
}
