/*
 * Splash variant of the native ad object that also carries a skip time and a countdown time, both
 * set through a six-argument setAdObject. It counts as available only when the base checks pass
 * and the current bean's full image has a cached file path that can be opened, mapped and hashed.
 * showWithActivity wraps the bean together with both times and starts SplashAdsActivity.
 */
package com.telsavio.telsavio.ad.platform.telsavio.bean;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioPushAdInterstitial;
import com.telsavio.telsavio.cache.TelsavioCacheConstants;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.unit.SplashAdsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class TelsaVioSplashAdObject extends TelsaVioAdObject{

    private int mSkipTime;
    private int mCountDownTime; //倒计时

    public int getSkipTime() {
        return mSkipTime;
    }

    public void setSkipTime(int skipTime) {
        this.mSkipTime = skipTime;
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.mCountDownTime = countDownTime;
    }

    /**
     * Sets the same four inherited fields and timestamp as the base four-argument overload,
     * without calling it, and then stores the two times. The inherited overload can still be
     * called, and it leaves both times at 0.
     */
    public void setAdObject(TelsaVioPushAdInterstitial item, String adUnitId, String platformType, int weight, int skipTime, int countDownTime) {
        this.mItem = item;
        this.mAdUnitId = adUnitId;
        this.mPlatformType = platformType;
        this.mWeight = weight;
        this.mCreateTime = System.currentTimeMillis();

        this.mSkipTime = skipTime;
        this.mCountDownTime = countDownTime;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        if (!super.isAdAvailable(context)) {
            return false;
        }
        // super has already returned false when there is no current bean, so this lookup expects
        // one. The cache key is KEY_SPACE_SP_AD followed by the image URL, and a missing entry
        // yields the empty default.
        String path = TelsavioCacheStorage.getString(TelsavioCacheConstants.KEY_SPACE_SP_AD + mItem.getCurrentShowBean(context).getPushImageUrl(), "");
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // The hash is only checked for being non-empty, so this passes whenever the file at the
        // cached path can be opened, mapped and digested.
        return !TextUtils.isEmpty(getMd5ByFile(new File(path)));
    }

    //获取文件的MD5 值
    private String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only and passes the buffer to the digest in one call,
            // instead of reading the file in chunks.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            // The hex string drops leading zeros, so a digest whose first byte is 0x0a yields a
            // string that starts with 'a' and is shorter than 32 characters.
            value = bi.toString(16);
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, leaves value null, and
            // isAdAvailable treats that as unavailable.
            e.printStackTrace();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Unlike the base showWithActivity, this overload takes no listener and registers none on the
     * push manager.
     */
    public void showWithActivity(Context context) {
        TelsaVioPushBean bean = getCurrentShowBean(context);
        if (bean == null) {
            return;
        }
        bean.setPlatformType(getPlatformType());
        TelsaVioSplashPushBean splashPushBean = new TelsaVioSplashPushBean();
        // The skip and countdown times go into the wrapper, so SplashAdsActivity receives them
        // together with the bean.
        splashPushBean.setSkipTime(getSkipTime());
        splashPushBean.setCountDownTime(getCountDownTime());
        splashPushBean.setTelsaVioPushBean(bean);
        splashPushBean.setPlatformType(getPlatformType());
        splashPushBean.setPlatformId(getPlatformId());

        Intent splashAct = new Intent(context, SplashAdsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(TelsaVioConstants.KEY_BUNDLE_BEAN_KEY, splashPushBean);
        splashAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splashAct.putExtras(bundle);
        try {
            context.startActivity(splashAct);
        } catch (ActivityNotFoundException e) {
            // the splash ad is silently not shown
        }
    }
}
