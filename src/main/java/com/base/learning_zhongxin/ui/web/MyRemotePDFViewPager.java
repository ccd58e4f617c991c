/*
 * Subclass of RemotePDFViewPager that adds no behaviour of its own. Both constructors pass their
 * arguments straight to the parent, and the second also takes a caller-supplied DownloadFile.
 */
package com.base.learning_zhongxin.ui.web;

import android.content.Context;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class MyRemotePDFViewPager extends RemotePDFViewPager {
    public MyRemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context, url, listener);
    }

    public MyRemotePDFViewPager(Context context, DownloadFile downloadFile, String url, DownloadFile.Listener listener) {
        super(context, downloadFile, url, listener);
    }

}
