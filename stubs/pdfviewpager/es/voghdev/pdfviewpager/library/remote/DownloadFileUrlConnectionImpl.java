/* Stand-in for PDFViewPager's HttpURLConnection downloader (not served), written from the app's calls:
 * downloads on a background thread into a temporary file, renames it to the destination, and reports
 * progress (at most every 64 KB), success or failure on the main thread. */
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileUrlConnectionImpl implements DownloadFile {

    private static final int TIMEOUT_MS = 15000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void download(final String url, final String destinationPath, final Listener listener) {
        new Thread(() -> {
            try {
                fetch(url, new File(destinationPath), listener);
                mHandler.post(() -> listener.onSuccess(url, destinationPath));
            } catch (final Exception e) {
                mHandler.post(() -> listener.onFailure(e));
            }
        }).start();
    }

    private void fetch(String url, File dest, final Listener listener) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setInstanceFollowRedirects(true);
        try {
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + ": " + url);
            }
            final int total = conn.getContentLength();
            File parent = dest.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("无法创建目录: " + parent);
            }
            File tmp = new File(dest.getPath() + ".part");
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int done = 0;
                int reported = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (done - reported >= 65536) {
                        reported = done;
                        final int progress = done;
                        mHandler.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
                final int progress = done;
                mHandler.post(() -> listener.onProgressUpdate(progress, total < 0 ? progress : total));
            }
            if ((dest.exists() && !dest.delete()) || !tmp.renameTo(dest)) {
                throw new IOException("无法保存文件: " + dest);
            }
        } finally {
            conn.disconnect();
        }
    }
}
