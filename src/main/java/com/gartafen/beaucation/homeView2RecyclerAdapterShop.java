package com.gartafen.beaucation;

import android.content.Context;

import java.util.ArrayList;

/**
 * Inner list of the home screen's shop rows (types 1 and 8).
 */
public class homeView2RecyclerAdapterShop extends homeView2RecyclerAdapterBase {
    public homeView2RecyclerAdapterShop(Context context, ArrayList<Integer> colors, ArrayList<String> data) {
        super(context, colors, data);
    }

    public interface ItemClickListener extends homeView2RecyclerAdapterBase.ItemClickListener {
    }
}
