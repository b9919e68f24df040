package com.gartafen.beaucation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body that the seven inner list adapters of homeView2Adapter share. Each item is a JSON
 * object string that shows its "name" in the item layout layoutID. A tap reports the item view,
 * the item's index and the object's "cellpostiion" to the listener that setClickListener took.
 * Each subclass names its own ItemClickListener, which homeView2Adapter implements.
 */
public abstract class homeView2RecyclerAdapterBase extends RecyclerView.Adapter<homeView2RecyclerAdapterBase.ViewHolder> {
    public int layoutID;
    private ArrayList<String> mData;
    private LayoutInflater mInflater;
    ItemClickListener mClickListener;

    // colors is handed in empty by homeView2Adapter and not used.
    homeView2RecyclerAdapterBase(Context context, ArrayList<Integer> colors, ArrayList<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, int cellposition);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(layoutID, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            holder.itemName.setText(new JSONObject(mData.get(position)).getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemName;

        ViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.itemName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (mClickListener == null) {
                return;
            }
            try {
                mClickListener.onItemClick(view, position, new JSONObject(mData.get(position)).getInt("cellpostiion"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
