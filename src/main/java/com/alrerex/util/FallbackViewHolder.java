/*
 * Plain RecyclerView holder that only passes its view to the base class.
 */
package com.alrerex.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FallbackViewHolder extends RecyclerView.ViewHolder {
    public FallbackViewHolder(View view) {
        super(view);
    }
}
