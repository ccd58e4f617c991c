/* Stand-in for PDFViewPager's DownloadFile (not served), written from the app's calls: something that
 * downloads a url to a file and reports to a Listener on the main thread. */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    void download(String url, String destinationPath, Listener listener);

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
