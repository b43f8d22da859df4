/*
 * Selects which locally stored push ads can be shown for a platform and reports the outcome to one
 * listener. loadAd records the platform id, fetches candidates from TelsaVioPushManager and
 * filters them in place. It then reports failure if none remain, or preloads images for the first
 * showable bean and reports onLoad. The filtered list and platform id stay in fields, so
 * getCurrentShowBean gives results only after loadAd has run, and it re-checks show limits on each
 * call.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.manager.TelsaVioPushManager;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.listener.TelsaVioLoadListener;
import com.telsavio.telsavio.util.DateJudgeUtil;
import com.telsavio.telsavio.util.ImageLoaderUtil;
import com.telsavio.telsavio.util.PackageUtil;

import java.util.Iterator;
import java.util.List;

/**
 * @des yoadx推送广告模型
 */
public class TelsaVioPushAdInterstitial {

    /**
     * Set by loadAd and read later by getCurrentShowBean for the show-limit check.
     */
    private int mPlatformId;

    /**
     * 监听是否成功加载广告
     */
    private TelsaVioLoadListener mLoadListener;

    /**
     * yoadx拉新广告展示数据集
     */
    private List<TelsaVioPushBean> mTelsaVioPushBeans;

    /**
     * Replaces any previous listener. Set it before loadAd, because results are reported
     * synchronously inside loadAd.
     */
    public void setLoadAdListener(TelsaVioLoadListener listener) {
        mLoadListener = listener;
    }

    public void loadAd(@NonNull final Context context, int platformId) {
        try {
            //保存platformId以供是否可用显示判断
            mPlatformId = platformId;
            updateAvailableShowPushBeans(context, platformId);

            // The list is null when the manager returns null, and empty when every bean was
            // filtered out.
            if (mTelsaVioPushBeans == null
                    || mTelsaVioPushBeans.size() == 0) {
                doLoadFailed();
                return;
            }

            doLoadSuccess(context);
        } catch (Exception e) {
            if (mLoadListener != null) {
                mLoadListener.onLoadFailed();
            }
        }
    }

    private void updateAvailableShowPushBeans(@NonNull Context context, int platformId) {
        // Beans are removed from this returned list itself through its iterator, so it must
        // support removal. An empty list is reported by loadAd.
        mTelsaVioPushBeans = TelsaVioPushManager.getInstance(context).getShowData(platformId);
        if (mTelsaVioPushBeans == null
                || mTelsaVioPushBeans.size() == 0) {
            return;
        }

        //剔除不可用bean
        Iterator<TelsaVioPushBean> iterator = mTelsaVioPushBeans.iterator();
        while (iterator.hasNext()) {
            //1.是否安装，已安装则过滤
            //2.当前时段是否可用
            //3.是否在规定时间间隔内显示
            //不满足上述条件，需要剔除掉
            TelsaVioPushBean pushBean = iterator.next();
            // A bean is removed by the first filter it fails, so show limits are checked only for
            // beans whose app is not installed and whose day range includes today.
            if (PackageUtil.isPackageInstalled(context, pushBean.getPackageName())) {
                iterator.remove();
                continue;
            }

            if (!DateJudgeUtil.isAvailableDay(pushBean.getStartDay(), pushBean.getEndDay())) {
                iterator.remove();
                continue;
            }

            // The same check runs again in getCurrentShowBean with the stored platform id, so a
            // bean kept here can still be skipped at show time.
            if (!TelsaVioPushManager.getInstance(context).isAvailableShow(
                    platformId,
                    pushBean.getAdId(),
                    pushBean.getShowDelayMinute(),
                    pushBean.getShowCountMax(),
                    pushBean.getClickCountMax())) {
                iterator.remove();
            }
        }
    }

    private void doLoadSuccess(@NonNull Context context) {
        // Only the bean getCurrentShowBean would return now gets its images preloaded; if none
        // passes, nothing is preloaded but onLoad is still called.
        preLoadImg(context, getCurrentShowBean(context));
        if (mLoadListener != null) {
            mLoadListener.onLoad();
        }
    }

    private void doLoadFailed() {
        if (mLoadListener != null) {
            mLoadListener.onLoadFailed();
        }
    }

    /**
     * 获取当前展示的对象
     */
    public TelsaVioPushBean getCurrentShowBean(@NonNull Context context) {
        if (mTelsaVioPushBeans == null
                || mTelsaVioPushBeans.size() == 0) {
            return null;
        }

        TelsaVioPushBean pushBean;
        // List order sets priority: with beans A then B where A has reached its limit, A fails the
        // check and B is returned.
        for (int i = 0; i < mTelsaVioPushBeans.size(); i ++) {
            pushBean = mTelsaVioPushBeans.get(i);
            //是否在规定时间间隔内显示
            if (TelsaVioPushManager.getInstance(context).isAvailableShow(
                    mPlatformId,
                    pushBean.getAdId(),
                    pushBean.getShowDelayMinute(),
                    pushBean.getShowCountMax(),
                    pushBean.getClickCountMax())) {
                return pushBean;
            }
        }
        return null;
    }

    private void preLoadImg(@NonNull Context context,
                            TelsaVioPushBean pushBean) {
        if (pushBean == null) {
            return;
        }

        //预先加载三个图片
        ImageLoaderUtil.tryPreLoadUrl(context, pushBean.getPushImageUrl(), true);
        ImageLoaderUtil.tryPreLoadUrl(context, pushBean.getPushSmallImageUrl(), true);
        ImageLoaderUtil.tryPreLoadUrl(context, pushBean.getPushLogoUrl(), true);
    }

}
