package com.gartafen.beaucation;

import android.content.Context;

import java.util.ArrayList;

/**
 * Inner list of the home screen's circle grid row (type 7).
 */
public class homeView2RecyclerAdapterCirle extends homeView2RecyclerAdapterBase {
    public homeView2RecyclerAdapterCirle(Context context, ArrayList<Integer> colors, ArrayList<String> data) {
        super(context, colors, data);
    }

    public interface ItemClickListener extends homeView2RecyclerAdapterBase.ItemClickListener {
    }
}
