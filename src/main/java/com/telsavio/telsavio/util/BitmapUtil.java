/*
 * Static helpers that decode bitmap resources at reduced size, convert between Bitmap, Drawable
 * and PNG bytes, and blur with RenderScript. The bounds-based decode reads only the image size
 * first, picks a power-of-two sample through calculateInSampleSize, and then decodes the pixels.
 * The fixed-sample decode instead retries with larger samples after an OutOfMemoryError.
 */
package com.telsavio.telsavio.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    /**
     * 获取资源图片并处理内存溢出
     *
     * @param res        资源
     * @param id         图标id
     * @param halfRatioW 目标宽度
     * @param halfRatioH 目标高度
     * @return 图片
     */
    @SuppressWarnings("ResourceType")
    public static Bitmap decodeBitmapFromResource(Resources res, int id, int halfRatioW,
                                                  int halfRatioH) {
        // Stays null if the decode runs out of memory.
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and
            // allocates no pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, id, opts);
            opts.inSampleSize = calculateInSampleSize(opts, halfRatioW, halfRatioH);
            // Must be cleared before the real decode; otherwise the second call would also return
            // no bitmap.
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(res, id, opts);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 计算可用尺寸
     *
     * @param options    bitmapFactory 配置
     * @param halfRatioW 目标宽度
     * @param halfRatioH 目标高度
     * @return 修剪后数据
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int halfRatioW,
                                             int halfRatioH) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // Example: a 4000x3000 image with a 500x500 target gives halves of 2000 and 1500. The
        // sample goes 1, 2, 4 and stops when 1500/4 = 375 is no longer above 500. A sample of 4
        // decodes to 1000x750, so neither side falls below the target.
        if (width > halfRatioW || height > halfRatioH) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            while ((halfHeight / inSampleSize) > halfRatioH
                    && (halfWidth / inSampleSize) > halfRatioW) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @SuppressWarnings("ResourceType")
    public static Bitmap decodeBitmapFromResource(Resources res, int id, int inSample) {
        Bitmap bitmap;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            // A value of 1 or less keeps the default sample of 1.
            if (inSample > 1) {
                opts.inSampleSize = inSample;
            }
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(res, id, opts);
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // 内存不足时加大采样率重试
            if (inSample < 5) {
                // Retries with samples 2, 3, 4 and 5 and gives up after 5. BitmapFactory rounds a
                // sample down to a power of two, so 3 decodes like 2.
                return decodeBitmapFromResource(res, id, ++inSample);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * bipmap 转 drawable
     */
    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect on the output.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 将drawable转换成bitmap
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // 判断当前drawable是否是bitmapDrawable
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // Draws the nine-patch at its intrinsic size. Translucent drawables get ARGB_8888;
            // opaque ones get RGB_565, which has no alpha channel and uses half the memory.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE
                            ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        // Any other drawable type, and null, returns null.
        return null;
    }

    /**
     * 模糊图片
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, float radius) {

        int width = image.getWidth();
        int height = image.getHeight();

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        final RenderScript rs = RenderScript.create(context);

        // Below this API level the blur is skipped, and the returned bitmap is an unblurred copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
                    Element.U8_4(rs));
            final Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw.
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // Copies the blurred result back, then releases the allocations and the script. The
            // RenderScript context is destroyed on both paths.
            tmpOut.copyTo(outputBitmap);
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
        }
        rs.destroy();
        return outputBitmap;
    }
}
