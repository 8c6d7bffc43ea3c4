package com.bx.bx_doll.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a folder of the external storage. Blocks: run it off the main thread.
 */
public class HttpDownloader {

    /**
     * Saves urlStr as fileName in the folder dir of the external storage (made when missing).
     * The URL goes where MyBxHttp sends its requests.
     *
     * @return 0 downloaded, 1 the file is there already, -1 it failed
     */
    public int downloadFiles(String urlStr, String dir, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        File file = new File(folder, fileName);
        if (file.exists()) {
            return 1;
        }
        HttpURLConnection connection = null;
        try {
            folder.mkdirs();
            connection = (HttpURLConnection) new URL(MyBxHttp.serverUrl(urlStr)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                return -1;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
