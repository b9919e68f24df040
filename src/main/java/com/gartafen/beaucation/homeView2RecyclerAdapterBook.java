package com.gartafen.beaucation;

import android.content.Context;

import java.util.ArrayList;

/**
 * Inner list of the home screen's book rows (types 2 and 9).
 */
public class homeView2RecyclerAdapterBook extends homeView2RecyclerAdapterBase {
    public homeView2RecyclerAdapterBook(Context context, ArrayList<Integer> colors, ArrayList<String> data) {
        super(context, colors, data);
    }

    public interface ItemClickListener extends homeView2RecyclerAdapterBase.ItemClickListener {
    }
}
