package com.telsavio.telsavio.ad.ui.browser;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Page load progress on a horizontal ProgressBar: shown while a page loads, gone at 100.
 */
public class SlowlyProgressBar {

    private final ProgressBar mProgressBar;

    public SlowlyProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public void onProgressStart() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void onProgressChange(int newProgress) {
        mProgressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
