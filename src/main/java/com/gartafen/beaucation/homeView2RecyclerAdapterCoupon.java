/*
 * Shows the coupon row's items entirely through homeView2RecyclerAdapterBase; its empty
 * ItemClickListener gives homeView2Adapter a separate type to implement.
 */
package com.gartafen.beaucation;

import android.content.Context;

import java.util.ArrayList;

/**
 * Inner list of the home screen's coupon rows (type 4).
 */
public class homeView2RecyclerAdapterCoupon extends homeView2RecyclerAdapterBase {
    public homeView2RecyclerAdapterCoupon(Context context, ArrayList<Integer> colors, ArrayList<String> data) {
        super(context, colors, data);
    }

    public interface ItemClickListener extends homeView2RecyclerAdapterBase.ItemClickListener {
    }
}
