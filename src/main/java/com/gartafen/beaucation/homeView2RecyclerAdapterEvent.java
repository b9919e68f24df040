package com.gartafen.beaucation;

import android.content.Context;

import java.util.ArrayList;

/**
 * Inner list of the home screen's event rows (types 11 and 12).
 */
public class homeView2RecyclerAdapterEvent extends homeView2RecyclerAdapterBase {
    public homeView2RecyclerAdapterEvent(Context context, ArrayList<Integer> colors, ArrayList<String> data) {
        super(context, colors, data);
    }

    public interface ItemClickListener extends homeView2RecyclerAdapterBase.ItemClickListener {
    }
}
