/*
 * Shows the stamp row's items entirely through homeView2RecyclerAdapterBase; its empty
 * ItemClickListener gives homeView2Adapter a separate type to implement.
 */
package com.gartafen.beaucation;

import android.content.Context;

import java.util.ArrayList;

/**
 * Inner list of the home screen's stamp rows (type 6).
 */
public class homeView2RecyclerAdapterStamp extends homeView2RecyclerAdapterBase {
    public homeView2RecyclerAdapterStamp(Context context, ArrayList<Integer> colors, ArrayList<String> data) {
        super(context, colors, data);
    }

    public interface ItemClickListener extends homeView2RecyclerAdapterBase.ItemClickListener {
    }
}
