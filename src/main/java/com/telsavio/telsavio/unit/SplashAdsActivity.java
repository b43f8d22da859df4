/*
 * Shows a full-screen splash push ad taken from the intent, with a countdown, a skip button and an
 * action button. onCreate builds the views, then reads the bean and hands it to a view model whose
 * LiveData observer fills the views and starts the countdown; a missing intent or bean finishes
 * the screen at once. A java.util.Timer ticks each second on its own thread and posts to a
 * main-thread Handler, which lowers the count in CountDownVM; that observer updates the label,
 * enables skip and finishes the screen. Show, click, skip and dismiss go to the report helpers and
 * the listener from SplashDiscourageManager, and onDestroy stops the timer.
 */
package com.telsavio.telsavio.unit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.manager.SplashDiscourageManager;
import com.telsavio.telsavio.ad.manager.TelsaVioPushManager;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioHelper;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean;
import com.telsavio.telsavio.ad.report.SplashAdReportHelper;
import com.telsavio.telsavio.ad.report.TelsaVioAdReportHelper;
import com.telsavio.telsavio.ad.ui.MaterialRippleLayout;
import com.telsavio.telsavio.init.SplashAdInitConstants;
import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.unit.mvvm.CountDownVM;
import com.telsavio.telsavio.unit.mvvm.SplashTelsaVioPushBeanVM;
import com.telsavio.telsavio.unit.screenlock.ScreenLockVM;
import com.telsavio.telsavio.util.ImageLoaderUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * description：splash ads unit
 */
public class SplashAdsActivity extends AppCompatActivity implements LifecycleOwner {

    //Logo
    private ImageView mAppLogo;
    private TextView mAppName;
    //PicLink
    private ImageView mMainAdsImg;
    //Display Text
    private TextView mActionStrTv;
    private TextView mActionDescriptionTv;
    private TextView mCountDownTv;
    //Click Area
    private MaterialRippleLayout mActionBtn;
    private MaterialRippleLayout mSkipBtn;
    //ParentBottomLayout
    private RelativeLayout mRlSplashBottom;

    /**
     * Created in initCountDownVM and cleared together in cleanJobs.
     */
    private Timer mTimer;
    private TimerTask mTimeTask;
    private Handler mHandler;

    private TelsaVioSplashPushBean mTelsaVioSplashPushBean;

    /**
     * Comes from the SplashDiscourageManager singleton and may be null, so every use is guarded.
     */
    private IAdShowListener mIAdShowListener;

    /**
     * Set once the bean is accepted; skip and dismiss reports divide the elapsed milliseconds by
     * AdLoadConfig.MS_OF_SECOND with long division, so partial seconds are dropped.
     */
    private long mStartShowTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_ads);
        initUI();
        initSplashTelsaVioPushBeanVM();
        // Logged only when the intent carried a usable bean. Otherwise initSplashTelsaVioPushBeanVM
        // has already called finish and nothing is reported.
        if (mTelsaVioSplashPushBean != null && mTelsaVioSplashPushBean.getTelsaVioPushBean() != null) {
            TelsaVioAdReportHelper.logShowAdEvent(mTelsaVioSplashPushBean.getPlatformType()
                    ,mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId()
                    , mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId());
        }
    }

    /**
     * The observer is registered before the bean is set, so setting the LiveData is what drives
     * updateUI; by LiveData rules the value reaches the observer once the activity is started, not
     * during onCreate.
     */
    private void initSplashTelsaVioPushBeanVM() {
        if (getIntent() == null) {
            finish();
            return;
        }

        SplashTelsaVioPushBeanVM splashTelsaVioPushBeanVM = ViewModelProviders.of(this).get(SplashTelsaVioPushBeanVM.class);
        splashTelsaVioPushBeanVM.init(new MutableLiveData<TelsaVioSplashPushBean>());
        splashTelsaVioPushBeanVM.getSplashTelsaVioPushBeanLiveData().observe(this, new Observer<TelsaVioSplashPushBean>() {
            @Override
            public void onChanged(@Nullable final TelsaVioSplashPushBean splashTelsaVioPushBean) {
                updateUI(splashTelsaVioPushBean);
            }
        });

        // A null bean, or one without an inner push bean, ends the screen before any show is
        // reported or recorded.
        mTelsaVioSplashPushBean =  (TelsaVioSplashPushBean) getIntent().getSerializableExtra(TelsaVioConstants.KEY_BUNDLE_BEAN_KEY);
        if (mTelsaVioSplashPushBean == null ||
                mTelsaVioSplashPushBean.getTelsaVioPushBean() == null){
            finish();
            return;
        }

        splashTelsaVioPushBeanVM.setSplashTelsaVioPushBeanLiveData(mTelsaVioSplashPushBean);

        // The show callback gets an empty ad id; the platform type is the only identifier passed.
        mIAdShowListener = SplashDiscourageManager.getInstance().getIAdShowListener();
        if(mIAdShowListener != null) {
            mIAdShowListener.onShow(mTelsaVioSplashPushBean.getPlatformType(),"");
        }

        mStartShowTime = System.currentTimeMillis();

        // Records this showing under a key built from platform id and ad id, the same key the
        // action button uses for its click count.
        TelsaVioPushManager.getInstance(getApplicationContext()).updatePushShowInfo(TelsaVioPushManager.getInstance(getApplicationContext()).keyCreator(mTelsaVioSplashPushBean.getPlatformId(),mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same guard as in onCreate keeps a screen that finished early from reporting a
        // dismiss.
        if (mTelsaVioSplashPushBean != null && mTelsaVioSplashPushBean.getTelsaVioPushBean() != null) {
            TelsaVioAdReportHelper.logDismissADEvent(mTelsaVioSplashPushBean.getPlatformType()
                        ,mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId()
                        , mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId()
                        ,(System.currentTimeMillis()- mStartShowTime)/AdLoadConfig.MS_OF_SECOND);
        }
        // Stops the timer so no further ticks are sent once the activity is destroyed.
        cleanJobs();
    }

    /**
     * back key is blocked
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the only exits are skip, the action button and
        // the end of the countdown.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs before the bean is read, so the skip listener reads mTelsaVioSplashPushBean only at
     * click time; the button starts disabled and is enabled only by onCountDownChanged, after a
     * bean has been accepted.
     */
    private void initUI() {
        mAppLogo = findViewById(R.id.img_launcher);
        mAppName = findViewById(R.id.txt_app_name);
        mMainAdsImg = findViewById(R.id.splash_ads_main_ads_img);
        mActionStrTv = findViewById(R.id.splash_ads_action_str);
        mActionDescriptionTv = findViewById(R.id.splash_ads_action_description);
        mActionBtn = findViewById(R.id.splash_ads_action_button);
        mCountDownTv = findViewById(R.id.splash_ads_count_down_str);
        mSkipBtn = findViewById(R.id.spalsh_ads_skip_btn);
        mRlSplashBottom = findViewById(R.id.rl_splash_bottom);
        initCustomUI();
        mSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SplashAdReportHelper gets 0 as its third argument, while TelsaVioAdReportHelper
                // gets the seconds shown so far.
                SplashAdReportHelper.logSkipADEvent(mTelsaVioSplashPushBean.getPlatformType()
                        ,mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId()
                        , 0);

                TelsaVioAdReportHelper.logSkipADEvent(mTelsaVioSplashPushBean.getPlatformType()
                        ,mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId()
                        , mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId()
                        ,(System.currentTimeMillis()- mStartShowTime)/AdLoadConfig.MS_OF_SECOND);
                finish();
            }
        });
        mSkipBtn.setEnabled(false);
    }

    private void initCustomUI() {
        // RESOURCE_VALUE_DEFAULT means not configured. Logo and name are then hidden; the other elements keep their
        // layout styling.
        if (SplashAdInitConstants.getAppLogoRes() != SplashAdInitConstants.RESOURCE_VALUE_DEFAULT) {
            mAppLogo.setImageResource(SplashAdInitConstants.getAppLogoRes());
        } else {
            mAppLogo.setVisibility(View.GONE);
        }

        if (SplashAdInitConstants.getAppNameRes() != SplashAdInitConstants.RESOURCE_VALUE_DEFAULT) {
            mAppName.setText(SplashAdInitConstants.getAppNameRes());
        }else {
            mAppName.setVisibility(View.GONE);
        }

        if (SplashAdInitConstants.getAppNameTxtColors() != SplashAdInitConstants.RESOURCE_VALUE_DEFAULT){
            mAppName.setTextColor(getResources().getColor(SplashAdInitConstants.getAppNameTxtColors()));
        }
        if (SplashAdInitConstants.getSplashSkipBtnRes() != SplashAdInitConstants.RESOURCE_VALUE_DEFAULT) {
            mSkipBtn.setBackgroundResource(SplashAdInitConstants.getSplashSkipBtnRes());
        }
        if (SplashAdInitConstants.getSplashSkipBtnTxtColors() != SplashAdInitConstants.RESOURCE_VALUE_DEFAULT) {
            mCountDownTv.setTextColor(getResources().getColor(SplashAdInitConstants.getSplashSkipBtnTxtColors()));
        }
        if (SplashAdInitConstants.getSplashBottomBackRes() != SplashAdInitConstants.RESOURCE_VALUE_DEFAULT){
            mRlSplashBottom.setBackgroundResource(SplashAdInitConstants.getSplashBottomBackRes());
        }
    }

    /**
     * Seeds CountDownVM with the bean's countdown time; each new value goes to onCountDownChanged
     * together with the bean's skip time.
     */
    private void initCountDownVM(final TelsaVioSplashPushBean splashTelsaVioPushBean) {
        final CountDownVM countDownVM = ViewModelProviders.of(this).get(CountDownVM.class);
        countDownVM.init(splashTelsaVioPushBean.getCountDownTime());
        countDownVM.getCountDown().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                onCountDownChanged(integer,splashTelsaVioPushBean.getSkipTime());
            }
        });

        //时间定时器
        mTimer = new Timer();
        mTimeTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                // Read once: cleanJobs may clear the field on the main thread meanwhile.
                Handler handler = mHandler;
                if (handler != null){
                    handler.sendMessage(message);
                }
            }
        };
        // Delay 0 and period 1000 ms: the first run comes at once, then one per second, on the
        // Timer's background thread, which is why each tick is passed through a Handler.
        mTimer.schedule(mTimeTask, 0, 1000);

        // The no-argument Handler binds to the looper of the calling thread, the main thread here
        // because the LiveData observer calls updateUI there, which lets handleMessage call
        // setValue.
        mHandler = new Handler() {

            //接收定时器传过来的1表示秒数减一，实时更新ui
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Each message lowers the stored value by one, for example 5 to 4, and
                    // setValue notifies the observer at once.
                    Integer countDown = countDownVM.getCountDown().getValue() - 1;
                    countDownVM.getCountDown().setValue(countDown);
                }
            }
        };
    }

    private void initScreenLockVM() {
        ScreenLockVM screenLockVM = ViewModelProviders.of(this).get(ScreenLockVM.class);
        screenLockVM.getIsScreenOff().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isScreenOff) {
            }
        });
    }

    /**
     * Does nothing for a null or incomplete bean; otherwise loads the image, sets both texts,
     * wires the action button and starts the countdown.
     */
    private void updateUI(final TelsaVioSplashPushBean splashTelsaVioPushBean) {
        if (splashTelsaVioPushBean == null || splashTelsaVioPushBean.getTelsaVioPushBean() == null) {
            return;
        }

        //主图
        String picUrl = splashTelsaVioPushBean.getTelsaVioPushBean().getPushImageUrl();
        ImageLoaderUtil.displayImageByUrl(this, mMainAdsImg, picUrl);

        //行动描述
        String actionDescription = splashTelsaVioPushBean.getTelsaVioPushBean().getPushDesc();
        mActionStrTv.setText(actionDescription);

        //行动按钮
        String action = splashTelsaVioPushBean.getTelsaVioPushBean().getBtnDesc();
        mActionDescriptionTv.setText(action);
        // Type 2 is telsavio_full per IAdShowListener.onClick. The click is counted and reported
        // before the target opens and this screen finishes.
        mActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIAdShowListener != null){
                    mIAdShowListener.onClick(splashTelsaVioPushBean.getPlatformType(),splashTelsaVioPushBean.getTelsaVioPushBean().getAdId(), 2);
                }

                TelsaVioPushManager.getInstance(getApplicationContext()).updatePushClickCount(TelsaVioPushManager.getInstance(getApplicationContext()).keyCreator(splashTelsaVioPushBean.getPlatformId(),splashTelsaVioPushBean.getTelsaVioPushBean().getAdId()));

                TelsaVioAdReportHelper.logClickAdEvent(mTelsaVioSplashPushBean.getPlatformType()
                        ,mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId()
                        ,mTelsaVioSplashPushBean.getTelsaVioPushBean().getAdId());

                TelsaVioHelper.openTelsaVioUnit(SplashAdsActivity.this, splashTelsaVioPushBean.getTelsaVioPushBean()
                        , TelsaVioConstants.APP_PUSH_UTM_SPLASH);
                finish();
            }
        });

        //倒计时
        int countDown = splashTelsaVioPushBean.getCountDownTime();
        // Shows the starting value, for example "5s", before the first tick changes it.
        mCountDownTv.setText(countDown + "s");
        initCountDownVM(splashTelsaVioPushBean);
    }

    /**
     * The label shows the raw count, but the sum of count and skipTime drives the rest. With
     * skipTime 3: at count 0 the sum is 3, so the label switches to the skip text and skip is
     * enabled; the count keeps falling, and at -3 the sum is 0, so the screen finishes. The
     * visible count therefore reaches 0 and the screen stays for skipTime more ticks.
     */
    private void onCountDownChanged(Integer integer, @Nullable Integer skipTime) {
        int countDown = integer + skipTime;
        //倒计时
        mCountDownTv.setText(integer + "s");
        if (countDown <= 0){
            finish();
            // Zero enter and exit animations make the close instant.
            overridePendingTransition(0, 0);
        }

        if (countDown <= skipTime){
            String skipTxt = getResources().getString(R.string.splash_ads_count_down_str) ;
            mCountDownTv.setText(skipTxt);
            mSkipBtn.setEnabled(true);
        }
    }

    /**
     * Cancels future runs and drops the references; with mHandler null, a task already running
     * sees null and sends nothing. Does nothing if the countdown never started.
     */
    private void cleanJobs() {
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
            mTimeTask = null;
            mHandler = null;
        }
    }
}
