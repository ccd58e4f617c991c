/* Stand-in for PDFViewPager's PDFPagerAdapter (not served), written from the app's calls: one page of
 * the PDF file per item, drawn with android.graphics.pdf.PdfRenderer at the width of the pager. If the
 * renderer cannot open the file or finds no page (e.g. on a JVM host) the adapter has one plain page
 * naming the file. */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {

    protected final Context context;
    protected final String pdfPath;
    private ParcelFileDescriptor mFd;
    private PdfRenderer mRenderer;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        this.pdfPath = pdfPath;
        try {
            mFd = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFd);
            if (mRenderer.getPageCount() < 1) {
                close();
            }
        } catch (Throwable e) {
            close();
        }
    }

    @Override
    public int getCount() {
        return mRenderer != null ? mRenderer.getPageCount() : 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = null;
        if (mRenderer != null) {
            try {
                page = renderPage(container, position);
            } catch (RuntimeException e) {
                page = null;
            }
        }
        if (page == null) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundColor(Color.WHITE);
            text.setText(new File(pdfPath).getName());
            page = text;
        }
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    private View renderPage(ViewGroup container, int position) {
        PdfRenderer.Page page = mRenderer.openPage(position);
        try {
            int width = container.getWidth() > 0 ? container.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // Each page is a plain ImageView with no pinch zoom, unlike the library's
            // PDFPagerAdapter, which attaches a PhotoViewAttacher to every page.
            ImageView image = new ImageView(context);
            image.setBackgroundColor(Color.WHITE);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap(bitmap);
            return image;
        } finally {
            page.close();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void close() {
        if (mRenderer != null) {
            try {
                mRenderer.close();
            } catch (RuntimeException ignored) {
            }
            mRenderer = null;
        }
        if (mFd != null) {
            try {
                mFd.close();
            } catch (IOException | RuntimeException ignored) {
            }
            mFd = null;
        }
    }
}
