/*
 * Wraps Glide so a screen can load a URL, bitmap or drawable resource into an ImageView with one
 * static call. Each method builds a fresh request with Glide.with(context), then sets placeholder,
 * error and fallback drawables, a cache policy, a priority or a crop transform. It ends with
 * into(imageView), which starts the load and binds it to that view. No state is kept between
 * calls. Glide's own memory and disk caches are the only thing shared, so URL loads that use
 * DiskCacheStrategy.ALL can reuse each other's cached originals.
 */
package com.base.learning_zhongxin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/*
描    述: 图片加载框架Glide的封装工具类
 */
public class GlideLoderUtil {

    /** 加载图片，网络加载或本地加载 */
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        // The request follows the lifecycle of the given context, so an Activity or Fragment
        // context stops the load when that screen is destroyed. into() also cancels any earlier
        // load still pending on the same ImageView.
        Glide.with(context)
                .load(imgUrl)                       // 设置图片路径
                .skipMemoryCache(false)        // 是否要跳过内存缓存 true是，false否
                .diskCacheStrategy(DiskCacheStrategy.ALL) //磁盘缓存策略 AUTOMATIC:自动选择缓存的存储方式 ALL:缓存原始图片和转换之后的图片 NONE:不使用硬盘缓存 DATA:只缓存原始图片 RESOURCE:只缓存转换之后的图片 本例为:缓存原始图片和转换之后的图片(ALL)
                .centerCrop()
                .into(imageView);
    }

    /** 加载图片，网络加载，不使用内存缓存和磁盘缓存 */
    public static void loadImageNoCache(Context context, String imgUrl, ImageView imageView) {
        // Skipping both caches forces a fresh download on every call. This suits a URL whose
        // content may change, at the cost of network traffic each time.
        Glide.with(context).load(imgUrl)
                .skipMemoryCache(true)        // 跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //不使用硬盘缓存
                .centerCrop()
                .into(imageView);
    }

    /** 加载图片，加载占位，error占位，fallback占位使用同一张图片 */
    public static void loadUrl(Context context, String imgUrl, ImageView imageView, int id){
        // One drawable id covers three cases: it shows while loading, if the load fails, and when
        // imgUrl is null. Glide treats a null model as the fallback case rather than an error.
        Glide.with(context)
                .load(imgUrl)                            //设置图片路径
                .placeholder(id)  //设置占位图
                .error(id)        //设置错误图片
                .fallback(id)     //设置请求url为空图片
                .skipMemoryCache(false)             // 是否要跳过内存缓存 true是，false否
                .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存策略 AUTOMATIC:自动选择缓存的存储方式 ALL:缓存原始图片和转换之后的图片 NONE:不使用硬盘缓存 DATA:只缓存原始图片 RESOURCE:只缓存转换之后的图片 本例为:缓存原始图片和转换之后的图片(ALL)
                .centerCrop()
                .into(imageView);
    }

    /** 加载图片，加载占位，error占位，fallback占位分别使用不同图片 */
    public static void loadUrlDistinguishPlaceholder(Context context, String imgUrl, ImageView imageView,
                                                     int loadingResId, int failResId, int otherResId){
        // Same as loadUrl, but the loading, failure and null-URL states can each show a different
        // drawable, e.g. a spinner, a broken-image icon and a default picture.
        Glide.with(context).load(imgUrl).placeholder(loadingResId).error(failResId).fallback(otherResId).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }

    /** 加载图片，高优先级 */
    public static void loadUrlHighPriority(Context context, String imgUrl, ImageView imageView, int id) {
        // Priority only orders this request against others waiting in Glide's queue. HIGH lets
        // this image start before requests of lower priority queued at the same time.
        Glide.with(context).load(imgUrl).placeholder(id).error(id).fallback(id).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).centerCrop().into(imageView);
    }

    /** 加载图片，低优先级 */
    public static void loadUrlLowPriority(Context context, String imgUrl, ImageView imageView, int id) {
        // LOW lets this load wait behind normal and high requests, for images that matter less
        // than others on the same screen.
        Glide.with(context).load(imgUrl).placeholder(id).error(id).fallback(id).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.LOW).centerCrop().into(imageView);
    }

    /** 加载圆形图片 */
    public static void loadUrlWithCircle(Context context, String url, ImageView imageView, int id){
        // MultiTransformation runs its parts in order, so the bitmap is first center-cropped to
        // the view's size and then circle-cropped. This transform takes the place of the
        // centerCrop() used by the plain loaders.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()));
        // apply() merges the transform options into the builder after the placeholder and cache
        // settings.
        Glide.with(context).load(url).placeholder(id).error(id).fallback(id).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(requestOptions).into(imageView);
    }

    /** 加载圆角图片 */
    public static void loadUrlWithRound(Context context, String url, ImageView imageView, int id, int roundRadius){
        // GlideRoundTransform is built from the context and roundRadius and runs before
        // CenterCrop.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new GlideRoundTransform(context, roundRadius), new CenterCrop()));
        Glide.with(context).load(url).placeholder(id).error(id).fallback(id).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(requestOptions).into(imageView);
    }

    /** 加载Bitmap图片，加载占位，error占位，fallback的，centerCrop方式 */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView, int id){
        // The chained calls below act on this one options object, whose settings are then handed
        // to apply().
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .skipMemoryCache(false)                      //不跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)    //缓存原始图片和转换之后的图片
                .placeholder(id)  //设置占位图
                .error(id)        //设置错误图片
                .fallback(id)     //设置请求url为空图片
                .centerCrop();                               //缩放、充满
        // The bitmap is already in memory, so no network or file read takes place. The options
        // only choose the drawables and the centerCrop scaling.
        Glide.with(context).load(bitmap).apply(requestOptions).into(imageView);
    }

    /**
     * 加载资源文件夹图片
     * @param resId 资源文件夹图片(R.mipmap.app_logo)
     * @param id 加载占位，error占位，fallback占位
     * */
    public static void loadResource(Context context, int resId, ImageView imageView, int id){
        // Same options as loadBitmap, built again on each call so one call's settings never carry
        // over to another.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .skipMemoryCache(false)                      //不跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)    //缓存原始图片和转换之后的图片
                .placeholder(id)  //设置占位图
                .error(id)        //设置错误图片
                .fallback(id)     //设置请求url为空图片
                .centerCrop();                               //缩放、充满
        // resId goes through Glide instead of being set directly on the view, so it gets the same
        // placeholder handling and centerCrop scaling as remote images.
        Glide.with(context).load(resId).apply(requestOptions).into(imageView);
    }

    /**
     * 加载资源文件夹圆形图片
     * @param context   context对象
     * @param resId     资源文件夹圆形图片 R.mipmap.app_logo
     * @param imageView 指定容器
     * @param id 加载占位，error占位，fallback占位
     */
    public static void loadResourceWithCircle(Context context, int resId, ImageView imageView, int id){
        // Resource version of loadUrlWithCircle: circle crop first, then center crop.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CircleCrop(), new CenterCrop()));
        Glide.with(context).load(resId).placeholder(id).error(id).fallback(id).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(requestOptions).into(imageView);
    }

    /**
     * 加载资源文件夹圆角图片
     * @param context     context对象
     * @param resId       资源文件夹圆角图片 R.mipmap.app_logo
     * @param imageView   指定容器
     * @param id 加载占位，error占位，fallback占位
     * @param roundRadius 圆角的角度
     */
    public static void loadResourceWithRound(Context context, int resId, ImageView imageView, int id, int roundRadius){
        // Resource version of loadUrlWithRound, with the round transform built from context and
        // roundRadius.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new GlideRoundTransform(context, roundRadius), new CenterCrop()));
        Glide.with(context).load(resId).placeholder(id).error(id).fallback(id).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片并设置缩略图，缩略图比例为0.1，同时附加原图地址的缩略图请求
     */
    public static void loadThumbnail(Context context, String imgUrl, ImageView imageView){
        // A plain request for the same URL, with no cache options of its own, which is passed
        // below as the thumbnail request.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(imgUrl);
        // thumbnail(0.1f) asks for a copy at a tenth of the target's size, e.g. 50x50 px for a
        // 500x500 view, so something appears before the full image. thumbnail(thumbnailRequest)
        // supplies a second request for the same URL as the preview.
        Glide.with(context).load(imgUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).thumbnail(thumbnailRequest).into(imageView);
    }

    /**
     * 加载图片，自己选定预览图大小
     */
    public static void loadThumbnail(Context context, String imgUrl, ImageView imageView, float sizeScale){
        // Same pattern as the other overload, with the caller choosing the preview scale.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(imgUrl).apply(RequestOptions.sizeMultiplierOf(sizeScale));
        // With sizeScale 0.25, a 400x400 view first gets a 100x100 preview. Glide rejects a
        // multiplier outside the 0 to 1 range with an exception.
        Glide.with(context).load(imgUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(sizeScale).thumbnail(thumbnailRequest).into(imageView);
    }


}
