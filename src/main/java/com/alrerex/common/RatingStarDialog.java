package com.alrerex.common;

import android.os.Bundle;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.alrerex.common.base.CommonBaseSafeDialog;
import com.alrerex.common.utils.SupportUtil;
import com.telsavio.telsavio.util.AppStoreUtil;

/**
 * Asks for a star rating: four or five stars open this app's store page, fewer open the feedback
 * mail; either way the dialog then closes.
 */
public class RatingStarDialog extends CommonBaseSafeDialog {

    public RatingStarDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_star_dialog);
        RatingBar ratingBar = findViewById(R.id.rating_star_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating >= 4) {
                    AppStoreUtil.openUrl(mActivity, 0, mActivity.getPackageName());
                } else {
                    SupportUtil.feedback(mActivity);
                }
                dismiss();
            }
        });
    }
}
