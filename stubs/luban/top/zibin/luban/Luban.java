/* Stand-in for Luban (not served), written from the app's calls. launch() asks the filter on the
 * calling thread, then works on a background thread: a file that the filter refuses or that is not
 * larger than ignoreBy KB is passed on as it is; a larger one is decoded scaled down (longest side at
 * most MAX_SIDE px) and written as JPEG (quality 60) into <cache dir>/luban_disk_cache.
 * onStart, onSuccess and onError run on the main thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<File> mFiles = new ArrayList<>();
        private int mIgnoreKb = 100;
        private CompressionPredicate mFilter;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder load(File file) {
            mFiles.add(file);
            return this;
        }

        public Builder ignoreBy(int size) {
            mIgnoreKb = size;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            mFilter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<File> files = new ArrayList<>(mFiles);
            for (final File file : files) {
                final boolean wanted = mFilter == null || mFilter.apply(file.getAbsolutePath());
                // Each file gets its own thread, so with several files onStart, onSuccess and
                // onError may arrive in any order. The library compresses the files one after
                // another on a serial executor.
                new Thread(() -> {
                    main.post(() -> {
                        if (mListener != null) {
                            mListener.onStart();
                        }
                    });
                    try {
                        if (!file.isFile()) {
                            throw new FileNotFoundException(file.getAbsolutePath());
                        }
                        final File out = wanted ? compress(file) : file;
                        main.post(() -> {
                            if (mListener != null) {
                                mListener.onSuccess(out);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(() -> {
                            if (mListener != null) {
                                mListener.onError(e);
                            }
                        });
                    }
                }).start();
            }
        }

        private File compress(File file) throws IOException {
            String path = file.getAbsolutePath();
            if (file.length() <= mIgnoreKb * 1024L) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("不是图片文件: " + path);
            }
            int sample = 1;
            // The sample size only doubles until the longest side fits MAX_SIDE, which differs
            // from the library's own size rule. For example, 4000×3000 gives 4000 at 1 and 2000 at
            // 2, then 1000 at 4, so sample is 4.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("图片解码失败: " + path);
            }
            File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("无法创建目录: " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
