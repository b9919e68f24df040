package com.gartafen.beaucation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen. Its rows come as the intent's string extra "news", a JSON array with one
 * object a row. The app's other screens are not part of this project, so a tap shows a Toast
 * with what homeView2Adapter reported.
 */
public class homeView2 extends Activity implements homeView2Adapter.customButtonListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<News> newsList = new ArrayList<News>();
        String newsStr = getIntent().getStringExtra("news");
        try {
            JSONArray jsonarray = new JSONArray(newsStr == null ? "[]" : newsStr);
            for (int i = 0; i < jsonarray.length(); i++) {
                // A missing string key is read as "".
                JSONObject row = jsonarray.getJSONObject(i);
                newsList.add(new News(row.optInt("typeNum"), row.optString("itemDetail1"), row.optString("itemDetail2"),
                        row.optString("itemDetail12"), row.optString("itemDetail13"), row.optString("itemDetail22")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        homeView2Adapter adapter = new homeView2Adapter(this, R.layout.row_home2_1, newsList);
        adapter.setCustomButtonListner(this);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    @Override
    public void onButtonClickListner(int position, String action, String source, View view, int position2) {
        Toast.makeText(this, source + " " + action + " " + position + " " + position2, Toast.LENGTH_SHORT).show();
    }
}
