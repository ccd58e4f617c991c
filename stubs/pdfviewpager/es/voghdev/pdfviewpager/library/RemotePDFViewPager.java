/* Stand-in for PDFViewPager's RemotePDFViewPager (not served), written from the app's calls: a
 * ViewPager that, when created, downloads the url into <cache dir>/pdf/ and reports to the listener;
 * the caller then sets a PDFPagerAdapter on the downloaded file. */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;

import java.io.File;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        this(context, new DownloadFileUrlConnectionImpl(), url, listener);
    }

    public RemotePDFViewPager(Context context, DownloadFile downloadFile, String url, DownloadFile.Listener listener) {
        super(context);
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "download.pdf";
        }
        File dest = new File(new File(context.getCacheDir(), "pdf"), name);
        downloadFile.download(url, dest.getAbsolutePath(), listener);
    }
}
