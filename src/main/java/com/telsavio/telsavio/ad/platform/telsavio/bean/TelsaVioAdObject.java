/*
 * Wraps a TelsaVioPushAdInterstitial as a native ad and shows its current push bean in one of two
 * ways. The container overload inflates a layout, fills it from the bean, wires the click handlers
 * and replaces the container's children. The context-only overload packs the bean into a
 * TelsaVioSplashPushBean and starts TelsaVioAdActivity. Both paths fetch the bean from the
 * interstitial at show time and return silently when there is none. Show and click events go to
 * TelsaVioAdReportHelper and to per-ad counters in TelsaVioPushManager, keyed by platform id and
 * ad id. setAdObject must run first, because every path reads mItem and the other fields it sets.
 */
package com.telsavio.telsavio.ad.platform.telsavio.bean;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.bean.INativeAdObject;
import com.telsavio.telsavio.ad.manager.TelsaVioPushManager;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioHelper;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioPushAdInterstitial;
import com.telsavio.telsavio.ad.report.TelsaVioAdReportHelper;
import com.telsavio.telsavio.ad.ui.activity.TelsaVioAdActivity;
import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.util.ImageLoaderUtil;

/**
 * Native ad backed by a TelsaVioPushAdInterstitial. It shows either inline in a caller's container or
 * full screen through TelsaVioAdActivity.
 */
public class TelsaVioAdObject extends INativeAdObject<TelsaVioPushAdInterstitial> {

    @Override
    public void setAdObject(TelsaVioPushAdInterstitial item, String adUnitId, String platformType, int weight) {
        // The four fields live in INativeAdObject. mItem must be set before either show overload
        // runs, because showContentAdView dereferences it without a null check.
        this.mItem = item;
        this.mAdUnitId = adUnitId;
        this.mPlatformType = platformType;
        this.mWeight = weight;
        this.mCreateTime = System.currentTimeMillis();
    }

    @Override
    public boolean isAdAvailable(Context context) {
        if (!super.isAdAvailable(context)) {
            return false;
        }

        // The ad is available only when the base checks pass and the interstitial currently has a
        // bean to show. Each show overload queries for the bean again at show time.
        return mItem.getCurrentShowBean(context) != null;
    }

    @Override
    public void show(Context context, ViewGroup container, IAdShowListener listener) {
        // The context argument is not used here; the container's own context drives inflation and
        // the manager lookup.
        showContentAdView(container, listener);
    }

    @Override
    public void show(Context context, IAdShowListener listener) {
        showWithActivity(context, listener);
    }

    /**
     * 展示native
     */
    private void showContentAdView(ViewGroup container, final IAdShowListener listener) {
        final TelsaVioPushBean bean = mItem.getCurrentShowBean(container.getContext());
        // With no bean, nothing is inflated, no listener callback fires and the container keeps
        // its current children.
        if (bean == null) {
            return;
        }

        //存在native广告
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.telsavio_content_native, null);
        try {
            populateContentAdView(view, bean, listener);
        } catch (Exception e) {
            TelsaVioAdReportHelper.logErrorShowADEvent(mPlatformType, mAdUnitId, bean.getAdId());
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onShow(mPlatformType, mAdUnitId);
        }

        TelsaVioAdReportHelper.logShowAdEvent(mPlatformType, mAdUnitId, bean.getAdId());
        // Because all children are removed first, a second show into the same container replaces
        // the old ad instead of stacking a new one beside it.
        container.removeAllViews();
        container.addView(view);

        // Increments the show counter under the key built from platform id and ad id; the click
        // handlers build the same key for the click counter.
        TelsaVioPushManager.getInstance(container.getContext()).updatePushShowInfo(
                TelsaVioPushManager.getInstance(container.getContext()).
                        keyCreator(getPlatformId(), bean.getAdId()));
    }

    /**
     * 填充native view
     */
    private void populateContentAdView(final View adView, final TelsaVioPushBean bean,
                                       final IAdShowListener listener) throws Exception {
        //初始化控件
        TextView txSummary = adView.findViewById(R.id.txt_content_ad_title);
        TextView txDescription = adView.findViewById(R.id.txt_content_ad_desc);
        final ImageView imgContent = adView.findViewById(R.id.img_content_ad_content);
        ImageView imgPic = adView.findViewById(R.id.img_content_ad_logo);
        Button btnCallToAction = adView.findViewById(R.id.btn_content_ad_action_new);

        //填充控件
        txSummary.setText(bean.getPushName());
        txDescription.setText(bean.getPushDesc());
        btnCallToAction.setText(bean.getBtnDesc());

        // Loads the small image with the default push drawable as a placeholder. The listener only
        // makes the view visible once a resource arrives. Both callbacks return false, so Glide
        // still applies the resource or error drawable itself.
        ImageLoaderUtil.displayImageByUrlWithListener(adView.getContext(), imgContent,
                bean.getPushSmallImageUrl(), R.mipmap.app_push_default, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        imgContent.setVisibility(View.VISIBLE);
                        return false;
                    }
                });

        ImageLoaderUtil.displayImageByUrl(adView.getContext(), imgPic, bean.getPushLogoUrl());

        // A click on the whole ad view reports click type 1 and the button below reports type 2.
        // Otherwise both handlers log the click, count it and open the unit in the same way.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(mPlatformType, mAdUnitId, 1);
                }
                TelsaVioAdReportHelper.logClickAdEvent(mPlatformType, mAdUnitId, bean.getAdId());
                TelsaVioPushManager.getInstance(adView.getContext()).updatePushClickCount(
                        TelsaVioPushManager.getInstance(adView.getContext()).
                                keyCreator(getPlatformId(), bean.getAdId()));
                TelsaVioHelper.openTelsaVioUnit(adView.getContext(), bean, TelsaVioConstants.APP_PUSH_UTM_NATIVE);
            }
        });

        btnCallToAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(mPlatformType, mAdUnitId, 2);
                }
                TelsaVioAdReportHelper.logClickAdEvent(mPlatformType, mAdUnitId, bean.getAdId());
                TelsaVioPushManager.getInstance(adView.getContext()).updatePushClickCount(
                        TelsaVioPushManager.getInstance(adView.getContext()).
                                keyCreator(getPlatformId(), bean.getAdId()));
                TelsaVioHelper.openTelsaVioUnit(adView.getContext(), bean, TelsaVioConstants.APP_PUSH_UTM_NATIVE);
            }
        });
    }

    /**
     * This is a null-safe lookup used by showWithActivity and by subclasses. It returns null when
     * no interstitial is set or when the interstitial has nothing to show.
     */
    public TelsaVioPushBean getCurrentShowBean(@NonNull Context context) {
        if (mItem == null) {
            return null;
        }
        return mItem.getCurrentShowBean(context);
    }

    public void showWithActivity(@NonNull Context context, IAdShowListener listener) {
        // The listener is registered on the shared manager before the bean check, so it replaces
        // any earlier listener even when nothing ends up being shown.
        TelsaVioPushManager.getInstance(context).setIAdShowListener(listener);
        TelsaVioPushBean bean = getCurrentShowBean(context);
        if (bean == null) {
            return;
        }
        TelsaVioSplashPushBean splashPushBean = new TelsaVioSplashPushBean();
        // The platform type is written onto the bean as well as the wrapper, because the bean's
        // field has no JSON key and is otherwise unset.
        bean.setPlatformType(getPlatformType());
        splashPushBean.setTelsaVioPushBean(bean);
        splashPushBean.setPlatformType(getPlatformType());
        splashPushBean.setPlatformId(getPlatformId());

        Intent splashAct = new Intent(context, TelsaVioAdActivity.class);

        Bundle bundle = new Bundle();
        // The wrapper travels as a Serializable extra under KEY_BUNDLE_BEAN_KEY, so both the
        // wrapper and the push bean it holds must stay serializable.
        bundle.putSerializable(TelsaVioConstants.KEY_BUNDLE_BEAN_KEY, splashPushBean);
        // NEW_TASK lets the launch work from a context that is not an Activity, such as the
        // application context.
        splashAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splashAct.putExtras(bundle);
        try {
            context.startActivity(splashAct);
        } catch (ActivityNotFoundException e) {
            // the ad is silently not shown
        }
    }
}
