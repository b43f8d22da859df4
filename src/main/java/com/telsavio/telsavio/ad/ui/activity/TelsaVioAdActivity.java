/*
 * Shows a full-screen TelsaVio ad from a serialized TelsaVioSplashPushBean and reports it three
 * ways: to the IAdShowListener held by TelsaVioPushManager, to the manager's per-ad show and click
 * counts, and to TelsaVioAdReportHelper. onCreate runs initData, initView and bindData2View in
 * that order, then records the start time onDestroy uses for the time on screen. A click on the
 * image or action button opens the ad unit and closes the screen; the close button just closes it.
 * An endless light sweep over the action button starts one second after setup and is cancelled in
 * onDestroy.
 */
package com.telsavio.telsavio.ad.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.manager.TelsaVioPushManager;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioHelper;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean;
import com.telsavio.telsavio.ad.report.TelsaVioAdReportHelper;
import com.telsavio.telsavio.init.FullAdInitConstants;
import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.util.Daemon;
import com.telsavio.telsavio.util.ImageLoaderUtil;

/**
 * Full-screen TelsaVio ad. The bean comes from the intent extra KEY_BUNDLE_BEAN_KEY.
 */
public class TelsaVioAdActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mPlaceHolderImg;
    private ImageView mMainImg;
    private ImageView mLogoImg;
    private TextView mTitleTv;
    private TextView mSubtitleTv;
    private Button mActionBtn;

    private TelsaVioSplashPushBean mTelsaVioPushBean;
    private IAdShowListener mIAdShowListener;
    /**
     * Wall-clock time set in onCreate after binding; onDestroy subtracts it to get the show
     * duration.
     */
    private long mStartShowTime;
    /**
     * Both are kept as fields so onDestroy can remove the pending start and cancel the running
     * sweep.
     */
    private Runnable mEncourageRunnable;
    private ValueAnimator mEncourageAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RESOURCE_VALUE_DEFAULT means no custom layout is configured, so the built-in layout is used.
        if (FullAdInitConstants.getTelsavioFullLayoutRes() != FullAdInitConstants.RESOURCE_VALUE_DEFAULT){
            setContentView(FullAdInitConstants.getTelsavioFullLayoutRes());
        }else {
            setContentView(R.layout.telsavio_ad_activity);
        }
        // initData must run first, because initView and bindData2View read mTelsaVioPushBean. Its
        // finish() does not stop onCreate, which is why later steps check the bean again.
        initData();
        initView();
        bindData2View();
        mStartShowTime = System.currentTimeMillis();

        if (null == mTelsaVioPushBean) return;
        // Logged only for a valid bean, after the listener's onShow and the manager's show count
        // in initData.
        TelsaVioAdReportHelper.logShowAdEvent(mTelsaVioPushBean.getPlatformType(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The light's pending start and its endless sweep end with the screen.
        Daemon.getMainHandler().removeCallbacks(mEncourageRunnable);
        if (null != mEncourageAnimator) {
            mEncourageAnimator.cancel();
        }
        // The listener is assigned only after initData has confirmed the bean, so a non-null
        // listener means the bean can be read here.
        if (null != mIAdShowListener){
            mIAdShowListener.onDismiss(mTelsaVioPushBean.getPlatformType());
        }
        if (null == mTelsaVioPushBean) return;
        // The elapsed milliseconds are divided by MS_OF_SECOND in long arithmetic, which drops any
        // remainder.
        TelsaVioAdReportHelper.logDismissADEvent(mTelsaVioPushBean.getPlatformType(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId(), (System.currentTimeMillis() -mStartShowTime)/AdLoadConfig.MS_OF_SECOND);

    }

    @Override
    public void onClick(View v) {
        // The main image and the action button follow the same steps and differ only in the click
        // code passed to the listener, 1 or 2, and the UTM constant passed when opening the unit.
        int id = v.getId();
        if (id == R.id.app_push_main_img) {
            try {
                if (null != mIAdShowListener){
                    mIAdShowListener.onClick(mTelsaVioPushBean.getPlatformType(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId(), 1);
                }
                // The click count uses the same key as the show count written in initData, built
                // from the platform id and ad id.
                TelsaVioPushManager.getInstance(getApplicationContext()).updatePushClickCount(TelsaVioPushManager.getInstance(getApplicationContext()).keyCreator(mTelsaVioPushBean.getPlatformId(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId()));
                TelsaVioHelper.openTelsaVioUnit(this, mTelsaVioPushBean.getTelsaVioPushBean(), TelsaVioConstants.APP_PUSH_UTM_INTERSTITIAL_IMG);
                TelsaVioAdReportHelper.logClickAdEvent(mTelsaVioPushBean.getPlatformType(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId());
            }catch (Exception e){

            }
            // The screen closes even when a step above throws, since the exception is swallowed
            // first; steps after the failing one are skipped.
            finish();
        }else if (id == R.id.app_push_action_btn) {
            try {
                if (null != mIAdShowListener){
                    mIAdShowListener.onClick(mTelsaVioPushBean.getPlatformType(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId(), 2);
                }
                TelsaVioPushManager.getInstance(getApplicationContext()).updatePushClickCount(TelsaVioPushManager.getInstance(getApplicationContext()).keyCreator(mTelsaVioPushBean.getPlatformId(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId()));
                TelsaVioHelper.openTelsaVioUnit(this, mTelsaVioPushBean.getTelsaVioPushBean(), TelsaVioConstants.APP_PUSH_UTM_INTERSTITIAL_BTN);
                TelsaVioAdReportHelper.logClickAdEvent(mTelsaVioPushBean.getPlatformType(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId());
            } catch (Exception e) {

            }
            finish();
        }else if (id == R.id.app_push_close_btn){
            // Closing this way reports no click; the dismissal is reported by onDestroy.
            finish();
        }
    }

    private void initData() {
        if (null == getIntent()) {
            finish();
            return;
        }
        // A null bean, or a bean without an inner push bean, finishes the activity before any show
        // count or onShow callback; the later steps then see no bean.
        mTelsaVioPushBean = (TelsaVioSplashPushBean) getIntent().getSerializableExtra(TelsaVioConstants.KEY_BUNDLE_BEAN_KEY);
        if (null == mTelsaVioPushBean || null == mTelsaVioPushBean.getTelsaVioPushBean()) {
            mTelsaVioPushBean = null;
            finish();
            return;
        }
        // The show count is bumped and onShow sent here, before any view is set up, so both are
        // recorded even if the image URL check in initView later finishes the screen.
        TelsaVioPushManager.getInstance(getApplicationContext()).updatePushShowInfo(TelsaVioPushManager.getInstance(getApplicationContext()).keyCreator(mTelsaVioPushBean.getPlatformId(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId()));
        mIAdShowListener = TelsaVioPushManager.getInstance(getApplicationContext()).getIAdShowListener();
        if (null != mIAdShowListener){
            mIAdShowListener.onShow(mTelsaVioPushBean.getPlatformType(), mTelsaVioPushBean.getTelsaVioPushBean().getAdId());
        }
    }

    private void initView() {

        mPlaceHolderImg = findViewById(R.id.app_push_placeholder_img);
        mMainImg = findViewById(R.id.app_push_main_img);
        mLogoImg = findViewById(R.id.app_push_logo);
        mTitleTv = findViewById(R.id.app_push_title);
        mSubtitleTv = findViewById(R.id.app_push_subtitle);
        View lightImg = findViewById(R.id.encourage_light);
        mActionBtn = findViewById(R.id.app_push_action_btn);

        // An empty image URL finishes the screen, but setup carries on because finish() only
        // schedules the close.
        if (null == mTelsaVioPushBean || TextUtils.isEmpty(mTelsaVioPushBean.getTelsaVioPushBean().getPushImageUrl())){
            finish();
        }

        mMainImg.setOnClickListener(this);
        mActionBtn.setOnClickListener(this);
        findViewById(R.id.app_push_close_btn).setOnClickListener(this);
        wrapEncourageEffect(lightImg, mActionBtn);

        initCustomView();
    }

    private void initCustomView() {
        // RESOURCE_VALUE_DEFAULT keeps the button background from the layout.
        if (FullAdInitConstants.getBtnDrawableRes() != FullAdInitConstants.RESOURCE_VALUE_DEFAULT){
            mActionBtn.setBackgroundResource(FullAdInitConstants.getBtnDrawableRes());
        }
    }

    private void bindData2View() {
        if (null == mTelsaVioPushBean || null == mTelsaVioPushBean.getTelsaVioPushBean()) {
            finish();
            return;
        }

        // The placeholder stays until the main image loads; onResourceReady then hides it and
        // shows the main image.
        ImageLoaderUtil.displayImageByUrlWithListener(this,
                mMainImg,
                mTelsaVioPushBean.getTelsaVioPushBean().getPushImageUrl(),
                R.mipmap.app_push_default,
                new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's usual handling, and the
                        // placeholder view stays visible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) { // 需要Visible
                        mPlaceHolderImg.setVisibility(View.GONE);
                        mMainImg.setVisibility(View.VISIBLE);

                        // Returning false lets Glide still set the loaded image on mMainImg.
                        return false;
                    }
                }
        );

        // The logo listener does nothing on either outcome; returning false leaves both cases to
        // Glide's normal handling.
        ImageLoaderUtil.displayImageByUrlWithListener(this,
                mLogoImg,
                mTelsaVioPushBean.getTelsaVioPushBean().getPushLogoUrl(),
                R.mipmap.app_push_default,
                new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });


        // Texts are set straight from the bean with no empty check; a null field shows as empty
        // text.
        mTitleTv.setText(mTelsaVioPushBean.getTelsaVioPushBean().getPushName());
        mSubtitleTv.setText(mTelsaVioPushBean.getTelsaVioPushBean().getPushDesc());
        mActionBtn.setText(mTelsaVioPushBean.getTelsaVioPushBean().getBtnDesc());

    }


    /**
     * Builds the sweep inside a Runnable so the widths are read only when it runs, after layout
     * has measured both views.
     */
    private void wrapEncourageEffect(final View encourageView, final View encourageBtn) {
        mEncourageRunnable = new Runnable() {
            @Override
            public void run() {
                int encourageViewWidth = encourageView.getMeasuredWidth();
                int encourageBtnWidth = encourageBtn.getMeasuredWidth();

                // The light's x runs from minus half its width to the button width minus half its
                // width, in integer pixels; for a 40 px light and a 300 px button that is -20 to
                // 280, and a 41 px light also gives -20 and 280 because integer division drops the
                // half.
                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofFloat("translationX", -encourageViewWidth / 2, encourageBtnWidth - encourageViewWidth / 2));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float x = (Float) animation.getAnimatedValue("translationX");
                        // setX places the light's left edge at this x in its parent, so the
                        // animated value acts as a position rather than an offset.
                        encourageView.setX(x);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The light becomes visible only when the sweep actually starts.
                        encourageView.setVisibility(View.VISIBLE);
                    }
                });
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(2000);
                animator.setRepeatMode(ValueAnimator.RESTART);
                // An INFINITE repeat count repeats forever, restarting every 2000 ms.
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setTarget(encourageView);
                mEncourageAnimator = animator;
                animator.start();
            }
        };
        // The one-second delay lets the first layout pass finish, since measured widths are 0
        // before it.
        Daemon.getMainHandler().postDelayed(mEncourageRunnable, 1000);

    }
}
