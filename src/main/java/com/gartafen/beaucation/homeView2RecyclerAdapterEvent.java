package com.gartafen.beaucation;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Inner list of the home screen's event rows (types 11 and 12).
 */
public class homeView2RecyclerAdapterEvent extends homeView2RecyclerAdapterBase {
    public homeView2RecyclerAdapterEvent(Context context, ArrayList<Integer> colors, ArrayList<String> data) {
        super(context, colors, data);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener extends homeView2RecyclerAdapterBase.ItemClickListener {
        void onItemClick(View view, int position, int cellposition);
    }
}
