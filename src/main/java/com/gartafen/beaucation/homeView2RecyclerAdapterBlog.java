package com.gartafen.beaucation;

import android.content.Context;

import java.util.ArrayList;

/**
 * Inner list of the home screen's blog rows (type 3).
 */
public class homeView2RecyclerAdapterBlog extends homeView2RecyclerAdapterBase {
    public homeView2RecyclerAdapterBlog(Context context, ArrayList<Integer> colors, ArrayList<String> data) {
        super(context, colors, data);
    }

    public interface ItemClickListener extends homeView2RecyclerAdapterBase.ItemClickListener {
    }
}
