/*
 * Tests the base activity classes through two minimal subclasses: Host adds nothing to
 * BaseActivity, and ToolbarHost sets a layout under ToolbarActivity's toolbar. Tests change static
 * setup in BarColorInitConstants, BaseActivityInitConstants and BaseActivity's private
 * sHotSplashInjector. restoreConstants sets all three back after each test, so later tests see the
 * default colours and no injector.
 */
package com.telsavio.telsavio.activity;

import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.alrerex.SdkTestBase;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.init.BarColorInitConstants;
import com.telsavio.telsavio.init.BaseActivityInitConstants;
import com.telsavio.telsavio.util.ViewUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class BaseActivitiesTest extends SdkTestBase {

    /**
     * An empty subclass so Robolectric can build a concrete BaseActivity.
     */
    public static class Host extends BaseActivity {
    }

    public static class ToolbarHost extends ToolbarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The content is set after super.onCreate, so the layout lands in the container that
            // ToolbarActivity keeps below its toolbar.
            setContentView(R.layout.native_ad_full_screen_layout);
        }
    }

    @After
    public void restoreConstants() throws Exception {
        // These three colours are the values restored after every test, so tests that pass other
        // colours leave no trace.
        BarColorInitConstants.init(R.color.text_gray, R.color.white, R.color.black);
        BaseActivityInitConstants.init(null);
        // The private static is written directly because its value is taken when BaseActivity
        // loads and would otherwise carry over between tests.
        setStatic(BaseActivity.class, "sHotSplashInjector", null);
    }

    @Test
    public void hostGetsBarColourAndHotSplashCalls() throws Exception {
        final List<String> calls = new ArrayList<>();
        BaseActivityInitConstants.init(new BaseActivity.HotSplashInjector() {
            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onPause() {
                calls.add("pause");
            }
        });
        // The injector is read when BaseActivity loads, as in an app that sets it at start.
        setStatic(BaseActivity.class, "sHotSplashInjector", BaseActivityInitConstants.getHotSplashInjector());
        // The first colour becomes the status-bar colour, checked below against colorPrimaryDark's
        // value.
        BarColorInitConstants.init(R.color.colorPrimaryDark, R.color.white, R.color.black);

        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        assertEquals(Color.parseColor("#303F9F"), controller.get().getWindow().getStatusBarColor());
        // setup ran onResume and pause runs onPause, so the injector records these two calls in
        // that order.
        controller.pause();
        assertEquals("[resume, pause]", calls.toString());
    }

    @Test
    public void loadingKeepsOneDialog() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // A second showLoading hides the first dialog and keeps only the new one, so cancelLoading
        // has a single dialog to close.
        ProgressDialog first = host.showLoading("one", false);
        ProgressDialog second = host.showLoading("two", true);

        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertTrue(host.isShowLoading());
        host.cancelLoading();
        assertFalse(second.isShowing());
        assertFalse(host.isShowLoading());
    }

    @Test
    public void toolbarActivityHoldsContentBelowItsToolbar() {
        // The second colour, colorPrimary, paints both the toolbar and the root's first child.
        BarColorInitConstants.init(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.white);
        ToolbarHost host = Robolectric.buildActivity(ToolbarHost.class).setup().get();
        Toolbar toolbar = host.getToolbar();
        View content = host.findViewById(R.id.frame_full_view_container);

        assertNotNull(content);
        int[] toolbarAt = new int[2];
        int[] contentAt = new int[2];
        toolbar.getLocationInWindow(toolbarAt);
        content.getLocationInWindow(contentAt);
        // In window coordinates, the content's top is at or below the toolbar's bottom, so the
        // toolbar does not cover it.
        assertTrue(contentAt[1] >= toolbarAt[1] + toolbar.getHeight());
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) toolbar.getBackground()).getColor());
        ViewGroup root = host.getRootContentView();
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) root.getChildAt(0).getBackground()).getColor());

        // The size is in dp: the icon's width is its pixel value from dp2Px, and the colour is
        // applied as an SRC_ATOP filter.
        host.setToolBarRightActionImage(R.mipmap.app_push_default, Color.RED, 24f);
        ImageView action = toolbar.findViewById(R.id.toolbar_right_action_iv);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(ViewUtils.dp2Px(host, 24f), action.getLayoutParams().width);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), action.getColorFilter());
        final boolean[] tapped = {false};
        host.setOnClickRightActionListener(v -> tapped[0] = true);
        // The click listener is on the container, not on the image inside it.
        toolbar.findViewById(R.id.toolbar_right_action_container).performClick();
        assertTrue(tapped[0]);

        // The navigation button is found as the toolbar's ImageButton child, and clicking it
        // finishes the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(host.isFinishing());
    }
}
