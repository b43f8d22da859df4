/*
 * Loads images into ImageViews, or downloads them in the background, through Glide, taking a Uri,
 * URL string, File, Bitmap or any Glide model. The Bitmap-default overloads convert the default
 * with BitmapUtil and forward to the Drawable overload; overloads with no default pass -1 to the
 * int overload; those two kinds build the Glide request. tryPreLoadUrl downloads a URL into
 * Glide's disk cache on ThreadManager's normal pool and records the file path in
 * TelsavioCacheStorage. On OutOfMemoryError it retries once after a main-thread memory trim.
 * pauseOrResumeRequest pauses or resumes the Glide requests tied to a context.
 */
package com.telsavio.telsavio.util;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lzh.easythread.AsyncCallback;
import com.telsavio.telsavio.cache.TelsavioCacheConstants;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

/*
 * 图片加载类
 * */

public class ImageLoaderUtil {


    /**
     * Glide configuration written by the two disk-cache setters; it stays null until init() runs,
     * so those setters need init() first.
     */
    private static GlideBuilder glideBuilder;

    public static void init() {
        glideBuilder = new GlideBuilder();
    }

    /**
     * Points the builder's disk cache at a directory of the given name and byte size inside the
     * app's internal cache dir.
     */
    private static void setInternalCacheDiskCache(String diskCacheName, int diskCacheSize, Context context) {
        glideBuilder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheName, diskCacheSize));
    }

    /**
     * Same as the internal variant, but the directory lives under the app's external cache dir.
     */
    private static void setExternalCacheDiskCache(String diskCacheName, int diskCacheSize, Context context) {
        glideBuilder.setDiskCache(new ExternalCacheDiskCacheFactory(context, diskCacheName, diskCacheSize));
    }

    /**
     * Converts the Bitmap default with BitmapUtil.bitmap2Drawable and forwards to the Drawable
     * overload, which does the null check.
     */
    public static void displayImageByUri(Context context, ImageView imageView, Uri uri, Bitmap defaultImage) {
        displayImageByUri(context, imageView, uri, BitmapUtil.bitmap2Drawable(defaultImage));
    }

    public static void displayImageByUri(Context context, ImageView imageView, Uri uri, Drawable defaultImage) {
        // A null uri returns early and leaves whatever the view currently shows.
        if (uri == null) {
            return;
        }
        Glide.with(context).load(uri).into(imageView);
    }

    public static void displayImageByUri(Context context, ImageView imageView, Uri uri, @DrawableRes @RawRes int defaultImageResID) {
        // Unlike the Drawable overload, the uri goes to Glide with no null check of its own.
        Glide.with(context).load(uri).into(imageView);
    }

    public static void displayImageByUri(Context context, ImageView imageView, Uri uri) {
        // The int literal -1 selects the resource-id overload rather than the Drawable one.
        displayImageByUri(context, imageView, uri, -1);
    }

    public static void displayImageByUrl(Context context, ImageView imageView, String url, Bitmap defaultImage) {
        displayImageByUrl(context, imageView, url, BitmapUtil.bitmap2Drawable(defaultImage));
    }

    public static void displayImageByUrl(Context context, ImageView imageView, String url, Drawable defaultImage) {
        // Null and empty URLs return before Glide is touched, so the view keeps its current image.
        if (url == null) {
            return;
        }
        if (url.equals("")) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayImageByUrl(Context context, ImageView imageView, String url) {
        // -1 picks the int overload below, which has no null or empty check.
        displayImageByUrl(context, imageView, url, -1);
    }

    public static void displayImageByUrl(Context context, ImageView imageView, String url, @DrawableRes @RawRes int defaultImage) {
        Glide.with(context).load(url).into(imageView);
    }


    /**
     * Parses url into a java.net.URL first, so a malformed string is caught and printed and no
     * request starts. The result goes to a SimpleTarget rather than to the view. Only a
     * BitmapDrawable's bitmap is set on the view, yet the view is made VISIBLE for any resource.
     * The listener is attached to the request, so if its onResourceReady returns true, Glide does
     * not call the target and the view stays unchanged.
     */
    public static void displayImageByUrlWithListener(Context context, final ImageView imageView, String url, @DrawableRes @RawRes int defaultImage, RequestListener listener) {
        try {
            URL providerUrl = new URL(url);
            SimpleTarget target = new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {

                    if (resource instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        imageView.setImageBitmap(bitmap);
                    }
                    imageView.setVisibility(View.VISIBLE);
                }
            };
            Glide.with(context).load(providerUrl).listener(listener).into(target);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Downloads url at original size into Glide's disk cache on ThreadManager's normal pool. On
     * success it stores the cached file's path in TelsavioCacheStorage; a null url does nothing.
     */
    public static void tryPreLoadUrl(@NonNull final Context context, final String url, final boolean tryAgainWhenOom) {
        if (url == null) {
            return;
        }
        Callable<File> callable = new Callable<File>() {
            @Override
            public File call() {
                try {
                    // get() blocks until the download finishes, which is why this runs in a
                    // Callable on a worker thread; any Exception falls through to the null return.
                    return Glide.with(context)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (Exception e) {
                } catch (OutOfMemoryError e) {
                    // The retry passes false for tryAgainWhenOom, so one OutOfMemoryError leads to
                    // at most one extra attempt, and this task itself still returns null.
                    if (tryAgainWhenOom) {
                        // Posted to the main handler because Glide's trimMemory must run on the
                        // main thread.
                        Daemon.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // 在主线程时释放内存后再尝试一次
                                trimMemory(context);
                                tryPreLoadUrl(context, url, false);
                            }
                        });
                    }
                }
                return null;
            }
        };
        AsyncCallback<File> callback = new AsyncCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // A null file means the download failed or ran out of memory, so nothing is
                // stored; a retry reports through its own callback.
                if (file == null) {
                    return;
                }
                // The key is KEY_SPACE_SP_AD with the url appended, so each URL gets its own
                // entry.
                TelsavioCacheStorage.put(TelsavioCacheConstants.KEY_SPACE_SP_AD + url, file.getPath());
            }

            @Override
            public void onFailed(Throwable t) {

            }
        };
        ThreadManager.getNormal().async(callable, callback);
    }

    /**
     * Called only from the main-thread retry in tryPreLoadUrl.
     */
    private static void trimMemory(Context context) {
        // Trims Glide's memory cache and pools to half, as MemoryCategory.LOW's multiplier of 0.5.
        Glide.get(context).trimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
    }

    public static void displayImageByFile(Context context, ImageView imageView, File file, Bitmap defaultImage){
        displayImageByFile(context, imageView, file, BitmapUtil.bitmap2Drawable(defaultImage));
    }

    public static void displayImageByFile(Context context, ImageView imageView, File file, Drawable defaultImage){
        // A null file returns early; the int overload below has no such check.
        if(file == null)
            return;
        Glide.with(context).load(file).into(imageView);
    }

    public static void displayImageByFile(Context context, ImageView imageView, File file, @DrawableRes @RawRes int defaultImage){
        Glide.with(context).load(file).into(imageView);
    }

    public static void displayImageByFile(Context context, ImageView imageView, File file){
        displayImageByFile(context, imageView, file, -1);
    }

    /**
     * Sets the drawable directly with no Glide request, so no caching, decoding or transformation
     * happens.
     */
    public static void displayImageByDrawable(Context context, ImageView imageView, Drawable drawable){
        imageView.setImageDrawable(drawable);
    }

    /**
     * Converts the placeholder bitmap with BitmapUtil and forwards to the Drawable overload.
     */
    public static void displayImageByBitmap(Context context, ImageView imageView, Bitmap bitmap, Bitmap placeHold){
        displayImageByBitmap(context, imageView, bitmap, BitmapUtil.bitmap2Drawable(placeHold));
    }

    public static void displayImageByBitmap(Context context, ImageView imageView, Bitmap bitmap, Drawable defaultImage){
        if(bitmap == null)
            return;
        // The bitmap is compressed to bytes by BitmapUtil.Bitmap2Bytes and decoded again by Glide,
        // so the view shows a newly decoded bitmap, not this instance.
        byte[] bytes = BitmapUtil.Bitmap2Bytes(bitmap);
        // For byte[] models, Glide skips both its memory and disk caches unless told otherwise, so
        // every call decodes again.
        Glide.with(context).load(bytes).into(imageView);
    }

    public static void displayImageByBitmap(Context context, ImageView imageView, Bitmap bitmap, @DrawableRes @RawRes int defaultImage){
        if(bitmap == null)
            return;
        byte[] bytes = BitmapUtil.Bitmap2Bytes(bitmap);
        Glide.with(context).load(bytes).into(imageView);
    }

    public static void displayImageByBitmap(Context context, ImageView imageView, Bitmap bitmap){
        displayImageByBitmap(context, imageView, bitmap, -1);
    }

    /**
     * obj may be any model Glide accepts. The wrapper forwards success and failure to listener
     * when it is non-null and returns false, so Glide still puts the loaded or error drawable into
     * the view.
     */
    public static void displayImageWithListener(Context context, ImageView imageView, Object obj, final ImageLoaderlistener listener){
        Glide.with(context).load(obj).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    // e can be null here, since Glide marks the failure exception as nullable.
                    listener.loadException(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.loadCompeted(resource);
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * Callback for displayImageWithListener: loadCompeted gets the drawable being shown, and
     * loadException gets the load failure, which can be null.
     */
    public interface ImageLoaderlistener{
        void loadCompeted(Drawable drawable);
        void loadException(Exception e);
    }


    /*
    * 主线程调用，保证能即使停止加载任务
    * */
    public static void pauseOrResumeRequest(Context context, boolean isPause){
        // The recursive forms also pause or resume the requests of request managers that descend
        // from this context's one, such as those of nested fragments.
        if(isPause)
            Glide.with(context).pauseRequestsRecursive();
        else
            Glide.with(context).resumeRequestsRecursive();
    }


}
