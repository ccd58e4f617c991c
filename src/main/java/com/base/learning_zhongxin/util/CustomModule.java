/*
 * Configures Glide's caches: a 20 MB LRU memory cache and a 250 MB disk cache under
 * diskCacheFileName. The disk cache goes to external storage when it is mounted and to internal
 * cache otherwise. Glide calls applyOptions while it builds its instance, and registerComponents
 * adds nothing.
 */
package com.base.learning_zhongxin.util;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class CustomModule implements GlideModule {
    /**
     * Public and not final, so a change made before Glide builds its instance sets a different
     * directory name.
     */
    public static String diskCacheFileName = "zhongxin_images_cache";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //内存缓存大小 20M
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024));
        if (isExternalStorageWritable()) {//外部存储可用时优先使用外部缓存目录
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context,
                    diskCacheFileName, 250 * 1024 * 1024));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheFileName,
                    250 * 1024 * 1024));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }

    /* 判断外部存储设备是否已经安装，并且是否可以可读可写
    return 是否可读可写
     */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount or any other state returns false.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }
}
