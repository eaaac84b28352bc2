/*
 * Handles one download request at a time on the IntentService worker thread. onHandleIntent reads
 * the URL, writes the file through download, and calls install only if no IOException escaped. A
 * failure is logged and the intent ends with nothing installed.
 */
package com.evlalio.jch.update;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK at the "appDownloadUrl" extra into the app's download dir, then hands it to
 * the system installer (through the FileProvider "<package>.fileprovider" on API 24+).
 */
public class DownloadService extends IntentService {

    /**
     * The name is fixed, so each download overwrites the file from the previous one.
     */
    private static final String APK_NAME = "jch.apk";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("appDownloadUrl");
        // This is an app-specific external directory, which the app can write without storage
        // permissions.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        try {
            download(url, apk);
        } catch (IOException e) {
            Logger.e("下载失败: " + e);
            return;
        }
        install(apk);
    }

    /**
     * Copies the response body to the file in 8 KB chunks until read returns -1 at end of stream.
     * The connection is released in the finally block even when the copy throws.
     */
    private void download(String url, File apk) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } finally {
            connection.disconnect();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a Service context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // This MIME type routes the intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
