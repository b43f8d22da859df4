/*
 * Loads a served image through ImageLoaderUtil into real ImageViews of a started activity. It
 * checks the views, the request listener and preloading into the cache storage. mReady counts the
 * successful loads reported to the listener, and setUp rebuilds the activity and views before each
 * test.
 */
package com.telsavio.telsavio.util;

import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alrerex.SdkTestBase;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsavio.telsavio.cache.TelsavioCacheConstants;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class ImageLoaderUtilTest extends SdkTestBase {

    private AppCompatActivity mActivity;
    /**
     * The first view is for the plain loader and the second for the listener variant.
     */
    private final ImageView[] mViews = new ImageView[2];
    private int mReady;
    private final RequestListener mListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            mReady++;
            return false;
        }
    };

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout layout = new LinearLayout(mActivity);
        for (int i = 0; i < mViews.length; i++) {
            mViews[i] = new ImageView(mActivity);
            // Fixed 100x100 sizes give Glide a target size without waiting for a layout pass.
            layout.addView(mViews[i], new LinearLayout.LayoutParams(100, 100));
        }
        mActivity.setContentView(layout);
    }

    @Test
    public void servedImageReachesTheViews() throws Exception {
        String url = serveImage();
        ImageLoaderUtil.displayImageByUrl(mActivity, mViews[0], url);
        // The second view starts hidden, so the test can see the listener variant make it visible
        // once the image arrives.
        mViews[1].setVisibility(View.GONE);
        ImageLoaderUtil.displayImageByUrlWithListener(mActivity, mViews[1], url, 0, mListener);

        // The test waits until the plain view has a drawable and the listener has counted one
        // ready load.
        idleUntil(() -> mViews[0].getDrawable() != null && mReady == 1);
        assertEquals(View.VISIBLE, mViews[1].getVisibility());
        assertNotNull(mViews[1].getDrawable());
    }

    @Test
    public void malformedUrlLoadsNothing() throws Exception {
        mViews[1].setVisibility(View.GONE);
        ImageLoaderUtil.displayImageByUrlWithListener(mActivity, mViews[1], "not a url", 0, mListener);
        // The short sleep gives the background load time to fail before idle() runs the
        // main-thread callbacks. The view must stay hidden and no ready load may be counted.
        Thread.sleep(200);
        idle();
        assertEquals(0, mReady);
        assertEquals(View.GONE, mViews[1].getVisibility());
    }

    @Test
    public void preloadKeepsTheDownloadedFile() throws Exception {
        // The storage must be initialized first, or the preload's write of the file path would
        // fail.
        TelsavioCacheStorage.init(mActivity);
        String url = serveImage();
        ImageLoaderUtil.tryPreLoadUrl(mActivity, url, true);

        // The preloaded file's path is stored under the ad key space joined with the URL. The test
        // waits for that entry to appear and then checks that the file is not empty.
        String key = TelsavioCacheConstants.KEY_SPACE_SP_AD + url;
        idleUntil(() -> !TelsavioCacheStorage.getString(key, "").isEmpty());
        assertTrue(new File(TelsavioCacheStorage.getString(key, "")).length() > 0);
    }
}
