/*
 * Builds every row of a home-screen list from News items, choosing a layout and its wiring by each
 * item's type number. List rows parse a JSON array from getItemDetail1, stamp each element with
 * the outer row index and hand the element strings to a row-specific RecyclerView adapter, whose
 * item clicks come back through onItemClick. Colours, logo placement and the stored user name are
 * read from the "Login" SharedPreferences on every getView call. Button and inner item clicks all
 * go out through the customButtonListener set with setCustomButtonListner. Rows that snap one item
 * per drag share two flags held on the adapter, while each keeps its own target index.
 */
package com.gartafen.beaucation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is the click listener of every inner adapter it builds, so all seven inner
 * adapter kinds report item clicks through the one onItemClick below.
 */
public class homeView2Adapter extends ArrayAdapter<News> implements homeView2RecyclerAdapterShop.ItemClickListener,  homeView2RecyclerAdapterBook.ItemClickListener , homeView2RecyclerAdapterBlog.ItemClickListener , homeView2RecyclerAdapterCoupon.ItemClickListener , homeView2RecyclerAdapterStamp.ItemClickListener , homeView2RecyclerAdapterCirle.ItemClickListener ,  homeView2RecyclerAdapterEvent.ItemClickListener{
    /**
     * Tag for the Log.e calls in the member-card and event branches.
     */
    private static final String TAG = "marketCartAdapter";
    /**
     * Each of these seven fields is overwritten whenever getView builds a row of its kind. Each
     * one therefore points at the adapter of the most recently built row of that kind, not at the
     * adapter of any particular row.
     */
    public homeView2RecyclerAdapterShop horiAdapter;
    public homeView2RecyclerAdapterBook horiAdapterbook;
    public homeView2RecyclerAdapterCirle horiAdapterCirle;

    public homeView2RecyclerAdapterStamp horiAdapterstamp;
    public homeView2RecyclerAdapterCoupon horiAdaptercoupon;
    public homeView2RecyclerAdapterBlog horiAdapterblog;

    public homeView2RecyclerAdapterEvent horiAdapterevent;

    /**
     * Names of the snap targets. Shop rows (type 1) and circle rows use scrollingNumGoing, book
     * and event rows use scrollingNumGoing2, and blog rows use scrollingNumGoing3. Each row's
     * scroll listener holds its own field of that name, which hides these, so dragging one row
     * does not change where another row snaps.
     */
    int scrollingNumGoing =0 ;
    /**
     * Shared by every snapping row's scroll listener. A drag sets it, and the first onScrolled
     * with a nonzero dx clears it once that row's target has moved one step.
     */
    boolean scrollingOpen =false ;


    /**
     * Also shared by all snapping rows. A drag arms it, and it is cleared when the snap fires, so
     * the snap's own settle and idle events do not start another snap.
     */
    boolean scrollingOpen2 = false;
    int scrollingNumGoing2 = 0 ;
    int scrollingNumGoing3 = 0 ;

    /**
     * Click from any inner list. The listener gets this method's cellposition as its first
     * argument and position as its last, the reverse of the order here. action and source are both
     * empty, which sets these clicks apart from the header and end-row buttons. There is haptic
     * feedback before the click is forwarded.
     */
    @Override
    public void onItemClick(View view, int position, int cellposition) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        customListner.onButtonClickListner(cellposition,"","",view,position);

    }

    /**
     * source names where the click came from: "shop", "book", "coupon", "blog", "end",
     * "cardclicklogin" or "cardclickqr". Event rows also report "book". action names the button in
     * the end row: "goqr", "morefunction", "phone", "email" or "whatsapp". Button clicks
     * pass the outer row index first.
     */
    public interface customButtonListener {
        /**
         * position2 repeats the row index for shop headers and card buttons. It is 0 for the book,
         * coupon, blog and end-row buttons. For clicks from inner lists it is onItemClick's
         * position argument.
         */
        public void onButtonClickListner(int position, String action, String source, View view ,  int position2);
    }

    /**
     * Null until setCustomButtonListner runs. Each button handler checks it before calling, while
     * onItemClick calls it directly, so inner item clicks need it set first.
     */
    customButtonListener customListner;

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * The list that getItemViewType and getView index by position. setNewArray swaps it for
     * another list.
     */
    ArrayList<News> arrayListNews;
    LayoutInflater vi;
    int Resource;
    Context context;
    /**
     * objects is kept as arrayListNews and also handed to ArrayAdapter, which counts rows from it.
     */
    public homeView2Adapter( Context context, int resource, ArrayList<News> objects) {

        // ArrayAdapter keeps its own reference to objects, which is what getCount uses.
        super(context, resource, objects);
        arrayListNews = objects;
        Resource = resource;
        this.context = context;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * All 13 numbers are in use: 0 top, 1 and 8 shop, 2 and 9 book, 3 blog, 4 coupon, 5 end, 6
     * stamp, 7 circle, 10 member card, 11 and 12 event.
     */
    @Override
    public int getViewTypeCount() {
        // return the total number of view types. this value should never change
        // at runtime
        return 13;
    }

    /**
     * No mapping or clamping happens here. getView branches on this same number, so the item's
     * type number alone picks both the recycling bucket and the row kind.
     */
    @Override
    public int getItemViewType(int position) {
        // return a value between 0 and (getViewTypeCount() - 1)
        return arrayListNews.get(position).getTypeNum();
    }


    /**
     * Every call inflates a new row and ignores convertView, so nothing from a recycled view
     * carries over. The preference lookups before the type branches run for every row, even rows
     * that use none of those colours.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int typeNum = getItemViewType(position);
        // Each style setting is a JSON string under its own key in this preferences file. A
        // missing key yields "", which new JSONObject rejects with JSONException, so the default
        // value is kept.
        SharedPreferences loginPrefs =  this.context.getSharedPreferences("Login",Context.MODE_PRIVATE);
        // Defaults for the header title and subtitle of list rows. Each is replaced only when its
        // preference holds a non-empty JSON object.
        int sectionTitle1ColorInt =  this.context.getResources().getColor(R.color.Gray95);
        int sectionTitle2ColorInt =  this.context.getResources().getColor(R.color.Gray50);

        String strSectionTitleColor = loginPrefs.getString("home2sectiontextcolor1","");
        try {
            JSONObject jsonObject = new JSONObject(strSectionTitleColor);

            if(jsonObject.length() >0){

                // varVar1 to varVar3 are decimal strings for the red, green and blue channels,
                // each 0 to 255. For example "255", "128" and "0" give Color.rgb(255,128,0), which
                // is 0xFFFF8000. A missing key throws JSONException, and the default stays.
                sectionTitle1ColorInt = Color.rgb(  Integer.parseInt(jsonObject.getString("varVar1"))  ,
                        Integer.parseInt(jsonObject.getString("varVar2")),
                        Integer.parseInt(jsonObject.getString("varVar3")));
            }
        } catch (JSONException e) {
            // Only logged, so a bad or absent preference falls back to the resource colour.
            e.printStackTrace();
        }



        strSectionTitleColor = loginPrefs.getString("home2sectiontextcolor2","");
        try {
            JSONObject jsonObject = new JSONObject(strSectionTitleColor);

            if(jsonObject.length() >0){

                sectionTitle2ColorInt = Color.rgb(  Integer.parseInt(jsonObject.getString("varVar1"))  ,
                        Integer.parseInt(jsonObject.getString("varVar2")),
                        Integer.parseInt(jsonObject.getString("varVar3")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // Unlike the two colours below, this one applies only when varVar4 is exactly "yes".
        // Otherwise the end row keeps the layout's own background for that image.
        Boolean userbotimagecolor = false;
        int userbotimagecolorInt = 0;
        String strColor =  loginPrefs.getString("home2botImageColor","");
        try {
            JSONObject jsonObject = new JSONObject(strColor);
            if(jsonObject.length() >0 ){
                if((jsonObject.getString("varVar4").equals("yes") )){

                    userbotimagecolor = true;
                    userbotimagecolorInt = Color.rgb(  Integer.parseInt(jsonObject.getString("varVar1"))  ,
                            Integer.parseInt(jsonObject.getString("varVar2")),
                            Integer.parseInt(jsonObject.getString("varVar3")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Boolean userbackColor = false;
        int userbackColorInt = 0;

        // home2backcolor needs no flag: any non-empty object turns it on. Like the other two
        // colours in this group, it is used only by the end row, type 5.
        strColor =  loginPrefs.getString("home2backcolor","");
        try {
            JSONObject jsonObject = new JSONObject(strColor);
            if(jsonObject.length() >0  ){
                 userbackColor = true;
                    userbackColorInt = Color.rgb(  Integer.parseInt(jsonObject.getString("varVar1"))  ,
                            Integer.parseInt(jsonObject.getString("varVar2")),
                            Integer.parseInt(jsonObject.getString("varVar3")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Boolean useQrbtn = false;
        int useQrbtnInt = 0;

        // Colour for the end row's QR button. Any non-empty object enables it, with no "yes" flag.
        strColor =  loginPrefs.getString("home2botshowqrbtncolor","");
        try {
            JSONObject jsonObject = new JSONObject(strColor);
            if(jsonObject.length() >0  ){
                useQrbtn = true;
                useQrbtnInt = Color.rgb(  Integer.parseInt(jsonObject.getString("varVar1"))  ,
                        Integer.parseInt(jsonObject.getString("varVar2")),
                        Integer.parseInt(jsonObject.getString("varVar3")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A new holder per call, final because the delayed QR runnable in the member-card branch
        // captures it. Which fields get filled depends on the branch, and the same field names
        // point at different views in different row kinds.
        final ViewHolder viewHolder = new ViewHolder();

        // Types 1 and 8 differ only in item layout and in snapping: only type 1 gets the scroll
        // listener.
        if (typeNum == 1 || typeNum == 8  ) {// shop
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_shop, null);


            try {
                // getItemDetail1 must hold a JSON array. If it does not, the exception is thrown
                // here before the titles or the list are set, and the row shows the bare layout.
                JSONArray jsonarray = new JSONArray(arrayListNews.get(position).getItemDetail1());

                viewHolder.LB1 = convertView.findViewById(R.id.sectionTitle);
                // The header title comes from getItemDetail2. The subtitle only gets its colour
                // and keeps the layout's text.
                viewHolder.LB1.setText( arrayListNews.get(position).getItemDetail2());
                viewHolder.LB1.setTextColor(sectionTitle1ColorInt);
                viewHolder.LB2 = convertView.findViewById(R.id.sectionTitle2);
                viewHolder.LB2.setTextColor(sectionTitle2ColorInt);
                viewHolder.button13 = convertView.findViewById(R.id.button14);

                viewHolder.button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            // Unlike the book, coupon and blog headers, which pass 0 last, the
                            // shop header repeats the row index as the last argument.
                            customListner.onButtonClickListner(position,"","shop",v,position);
                        }
                    }
                });
                viewHolder.recyclerView = convertView.findViewById(R.id.rvAnimals);

                // final so that the anonymous scroll listener can read the inner item count from
                // it.
                final LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);

                viewHolder.recyclerView.setLayoutManager(horizontalLayoutManager);


                // xx is passed empty. The items reach the inner adapter only through itemStrings.
                ArrayList<Integer> xx = new ArrayList<Integer>();

                ArrayList<String> itemStrings = new ArrayList<String>();

                // Puts the outer row index into each element under the key "cellpostiion", then
                // serialises the element. For row 3, an element {"id":7} becomes a string holding
                // both "id":7 and "cellpostiion":3. The inner adapter receives only these strings,
                // not the JSONArray.
                for(int i=0 ; i < jsonarray.length() ; i++){
                    JSONObject item = jsonarray.getJSONObject(i);
                    item.put("cellpostiion",position);
                    itemStrings.add(item.toString());
                }

                horiAdapter = new homeView2RecyclerAdapterShop(this.context, xx, itemStrings);
                // Type 1 takes the full-size item layout and type 8 the small one. layoutID is
                // assigned after construction and before setAdapter.
                if (typeNum == 1){
                    horiAdapter.layoutID = R.layout.recyclerview_home2_shop;
                }


                if (typeNum == 8){
                    horiAdapter.layoutID = R.layout.recyclerview_home2_shopsmall;
                }

                // Routes inner item clicks to onItemClick on this adapter, which adds haptic
                // feedback and forwards them.
                horiAdapter.setClickListener(this);
                // With nested scrolling off, this inner list does not dispatch nested scroll
                // events to the list that holds it.
                viewHolder.recyclerView.setNestedScrollingEnabled(false);

                viewHolder.recyclerView.setAdapter(horiAdapter);

                 if (typeNum == 1){
                    // Snaps the row one item per drag. The first horizontal movement of a drag
                    // moves the target one step left or right, and when the drag settles the list
                    // smooth-scrolls to that target. Example: target 2 and a leftward drag; the
                    // first onScrolled has dx < 0, so the target becomes 1; on SETTLING or IDLE
                    // the list scrolls to item 1.
                    viewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        // This row's own snap target. It hides the adapter's field of the same name, so a
                        // drag on another row does not move where this row snaps.
                        int scrollingNumGoing = 0;

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);

                            // Fires at most once per drag, and only after onScrolled has cleared
                            // scrollingOpen by moving the target while scrollingOpen2 is still
                            // armed. If the drag never produced a nonzero dx, scrollingOpen stays
                            // true and no snap happens.
                            if (  (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) && (scrollingOpen2 == true)&&(scrollingOpen == false )) {

                                // Cleared before scrolling because smoothScrollToPosition itself
                                // passes through SETTLING and IDLE. With the flag still set, those
                                // states would fire the snap again.
                                scrollingOpen2 = false;
                                recyclerView.smoothScrollToPosition(scrollingNumGoing);

                            }
                            // A drag in any snapping row arms both shared flags, which every other
                            // snapping row's listener also reads.
                            if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                scrollingOpen = true;
                                scrollingOpen2 = true;
                            }

                        }


                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // Only the first callback with a nonzero dx changes the target,
                            // because each branch clears scrollingOpen. Callbacks with dx 0 leave
                            // both flags set and change nothing.
                            if (scrollingOpen == true&&(scrollingOpen2 == true)) {
                                // The target is bounded by the current inner item count, read from
                                // this row's layout manager.
                                int totalItemCount = horizontalLayoutManager.getItemCount();

                                if (dx > 0) {
                                    //Scrolling Right
                                    int newTarget = scrollingNumGoing + 1;

                                    // Example: with 5 items and the target already at the last, 4,
                                    // newTarget is 5, so the target stays at 4. The target is never
                                    // raised above the last item.
                                    if (newTarget >= totalItemCount)
                                    {
                                        scrollingOpen = false;
                                        scrollingNumGoing = totalItemCount - 1;
                                    }else{
                                        scrollingOpen = false;
                                        scrollingNumGoing = newTarget;
                                    }
                                }
                                if (dx < 0) {
                                    //Scrolling Left
                                    int newTarget = scrollingNumGoing -1;
                                    // Example: with the target at 0, a leftward drag gives
                                    // newTarget -1, so the target stays at 0.
                                    if (newTarget <0 )
                                    {
                                        scrollingNumGoing = 0;
                                        scrollingOpen = false;
                                    }else{
                                        scrollingOpen = false;
                                        scrollingNumGoing = newTarget;
                                    }


                                }

                            }
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }




        }else if (typeNum == 2   || typeNum == 9  ) {//book

            // Book rows (types 2 and 9) reuse the shop row layout. Their snap target is named
            // scrollingNumGoing2, as in event rows.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_shop, null);


            try {
                JSONArray jsonarray = new JSONArray(arrayListNews.get(position).getItemDetail1());

                viewHolder.LB1 = convertView.findViewById(R.id.sectionTitle);
                viewHolder.LB1.setText( arrayListNews.get(position).getItemDetail2());
                viewHolder.LB1.setTextColor(sectionTitle1ColorInt);
                viewHolder.LB2 = convertView.findViewById(R.id.sectionTitle2);
                viewHolder.LB2.setTextColor(sectionTitle2ColorInt);
                viewHolder.button13 = convertView.findViewById(R.id.button14);

                viewHolder.button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            // Book headers report the source "book" with 0 as the last argument.
                            customListner.onButtonClickListner(position,"","book",v,0);
                        }
                    }
                });
                viewHolder.recyclerView = convertView.findViewById(R.id.rvAnimals);


                final LinearLayoutManager  horizontalLayoutManager
                        = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);

                viewHolder.recyclerView.setLayoutManager(horizontalLayoutManager);


                ArrayList<Integer> xx = new ArrayList<Integer>();

                ArrayList<String> itemStrings = new ArrayList<String>();

                for(int i=0 ; i < jsonarray.length() ; i++){
                    JSONObject item = jsonarray.getJSONObject(i);
                    item.put("cellpostiion",position);
                    itemStrings.add(item.toString());
                }

                horiAdapterbook = new homeView2RecyclerAdapterBook(this.context, xx, itemStrings);
                // Type 2 uses the full book item layout and type 9 the small one. Both book types
                // snap, unlike small shop rows.
                if (typeNum == 2){
                    horiAdapterbook.layoutID = R.layout.recyclerview_home2_book;
                }
                if (typeNum == 9){
                    horiAdapterbook.layoutID = R.layout.recyclerview_home2_booksmall;
                }
                horiAdapterbook.setClickListener(this);

                viewHolder.recyclerView.setNestedScrollingEnabled(false);


                viewHolder.recyclerView.setAdapter(horiAdapterbook);

                // Same one-step snapping as the shop row. Since getView rebuilds the row on each
                // call, this target starts again at 0 whenever the row is rebuilt.
                viewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // This row's own snap target, as in the shop row.
                    int scrollingNumGoing2 = 0;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        if (  (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) && (scrollingOpen2 == true)&&(scrollingOpen == false )) {

                            scrollingOpen2 = false;
                            recyclerView.smoothScrollToPosition(scrollingNumGoing2);

                        }
                        if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            scrollingOpen = true;
                            scrollingOpen2 = true;
                        }

                    }


                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (scrollingOpen == true&&(scrollingOpen2 == true)) {
                            int totalItemCount = horizontalLayoutManager.getItemCount();

                            if (dx > 0) {
                                //Scrolling Right
                                int newTarget = scrollingNumGoing2 + 1;

                                // Example: with 3 items and the target at 1, a rightward drag
                                // moves the target to 2. A second rightward drag leaves it at 2,
                                // the last index.
                                if (newTarget >= totalItemCount)
                                {
                                    scrollingOpen = false;
                                    scrollingNumGoing2 = totalItemCount - 1;
                                }else{
                                    scrollingOpen = false;
                                    scrollingNumGoing2 = newTarget;
                                }
                            }
                            if (dx < 0) {
                                //Scrolling Left
                                int newTarget = scrollingNumGoing2 -1;
                                if (newTarget <0 )
                                {
                                    scrollingNumGoing2 = 0;
                                    scrollingOpen = false;
                                }else{
                                    scrollingOpen = false;
                                    scrollingNumGoing2 = newTarget;
                                }


                            }

                        }
                    }
                });



            } catch (JSONException e) {
                e.printStackTrace();
            }


        }else if (typeNum == 6) {//stamp

            // Stamp rows, type 6, reuse the shop row layout but have no header click handler and
            // no snapping.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_shop, null);


            try {
                JSONArray jsonarray = new JSONArray(arrayListNews.get(position).getItemDetail1());

                viewHolder.LB1 = convertView.findViewById(R.id.sectionTitle);
                viewHolder.LB1.setText( arrayListNews.get(position).getItemDetail2());
                viewHolder.LB1.setTextColor(sectionTitle1ColorInt);
                viewHolder.LB2 = convertView.findViewById(R.id.sectionTitle2);
                viewHolder.LB2.setTextColor(sectionTitle2ColorInt);
                // button14 is looked up, but no click listener is attached to it in stamp rows.
                viewHolder.button13 = convertView.findViewById(R.id.button14);

                // LB3 is found by the same id as LB2, so this blanks the subtitle text that LB2
                // just coloured.
                viewHolder.LB3 = convertView.findViewById(R.id.sectionTitle2);
                viewHolder.LB3.setText( "");

                viewHolder.recyclerView = convertView.findViewById(R.id.rvAnimals);

                final LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
                viewHolder.recyclerView.setLayoutManager(horizontalLayoutManager);


                ArrayList<Integer> xx = new ArrayList<Integer>();

                ArrayList<String> itemStrings = new ArrayList<String>();

                for(int i=0 ; i < jsonarray.length() ; i++){
                    JSONObject item = jsonarray.getJSONObject(i);
                    item.put("cellpostiion",position);
                    itemStrings.add(item.toString());
                }
                horiAdapterstamp = new homeView2RecyclerAdapterStamp(this.context, xx, itemStrings);
                // Stamp rows have a single item layout, with no small variant.
                horiAdapterstamp.layoutID = R.layout.recyclerview_home2_stamp;


                horiAdapterstamp.setClickListener(this);

                viewHolder.recyclerView.setNestedScrollingEnabled(false);


                viewHolder.recyclerView.setAdapter(horiAdapterstamp);

            } catch (JSONException e) {
                e.printStackTrace();
            }




        }else if (typeNum == 4) { //coupon

            // Coupon rows, type 4: the header reports "coupon" with 0 last, and the list does not
            // snap.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_shop, null);



            try {

                JSONArray jsonarray = new JSONArray(arrayListNews.get(position).getItemDetail1());

                viewHolder.LB1 = convertView.findViewById(R.id.sectionTitle);
                viewHolder.LB1.setText( arrayListNews.get(position).getItemDetail2());
                viewHolder.LB1.setTextColor(sectionTitle1ColorInt);
                viewHolder.LB2 = convertView.findViewById(R.id.sectionTitle2);
                viewHolder.LB2.setTextColor(sectionTitle2ColorInt);
                viewHolder.button13 = convertView.findViewById(R.id.button14);

                viewHolder.button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            // The header button passes the row index first, and 0 in place of an
                            // inner item position.
                            customListner.onButtonClickListner(position,"","coupon",v,0);
                        }
                    }
                });



                viewHolder.recyclerView = convertView.findViewById(R.id.rvAnimals);


                final  LinearLayoutManager
                        horizontalLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
                viewHolder.recyclerView.setLayoutManager(horizontalLayoutManager);


                ArrayList<Integer> xx = new ArrayList<Integer>();

                ArrayList<String> itemStrings = new ArrayList<String>();

                for(int i=0 ; i < jsonarray.length() ; i++){
                    JSONObject item = jsonarray.getJSONObject(i);
                    item.put("cellpostiion",position);
                    itemStrings.add(item.toString());
                }


                horiAdaptercoupon = new homeView2RecyclerAdapterCoupon(this.context, xx, itemStrings);
                // Coupon rows have one item layout, with no small variant.
                horiAdaptercoupon.layoutID = R.layout.recyclerview_home2_coupon;
                horiAdaptercoupon.setClickListener(this);

                viewHolder.recyclerView.setNestedScrollingEnabled(false);


                viewHolder.recyclerView.setAdapter(horiAdaptercoupon);



            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (typeNum == 3){//blog

            // Blog rows, type 3: the header reports "blog" with 0 last, and the list snaps with
            // its own target named scrollingNumGoing3.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_shop, null);




            try {
                JSONArray jsonarray = new JSONArray(arrayListNews.get(position).getItemDetail1());


                viewHolder.LB1 = convertView.findViewById(R.id.sectionTitle);
                viewHolder.LB1.setText( arrayListNews.get(position).getItemDetail2());
                viewHolder.LB1.setTextColor(sectionTitle1ColorInt);
                viewHolder.LB2 = convertView.findViewById(R.id.sectionTitle2);
                viewHolder.LB2.setTextColor(sectionTitle2ColorInt);
                viewHolder.button13 = convertView.findViewById(R.id.button14);

                viewHolder.button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            customListner.onButtonClickListner(position,"","blog",v,0);
                        }
                    }
                });

                viewHolder.recyclerView = convertView.findViewById(R.id.rvAnimals);

                final  LinearLayoutManager
                        horizontalLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);

                viewHolder.recyclerView.setLayoutManager(horizontalLayoutManager);


                ArrayList<Integer> xx = new ArrayList<Integer>();

                ArrayList<String> itemStrings = new ArrayList<String>();



                for(int i=0 ; i < jsonarray.length() ; i++){
                    JSONObject item = jsonarray.getJSONObject(i);
                    item.put("cellpostiion",position);
                    itemStrings.add(item.toString());
                }


                horiAdapterblog = new homeView2RecyclerAdapterBlog(this.context, xx, itemStrings);
                horiAdapterblog.layoutID = R.layout.recyclerview_home2_blog;
                horiAdapterblog.setClickListener(this);

                viewHolder.recyclerView.setNestedScrollingEnabled(false);


                viewHolder.recyclerView.setAdapter(horiAdapterblog);

                // Same snapping handler as the shop row. The two flags it reads and writes are
                // still the adapter's shared ones.
                viewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // This row's own snap target, as in the shop row.
                    int scrollingNumGoing3 = 0;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        if (  (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) && (scrollingOpen2 == true)&&(scrollingOpen == false )) {

                            scrollingOpen2 = false;
                            recyclerView.smoothScrollToPosition(scrollingNumGoing3);

                        }
                        if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            scrollingOpen = true;
                            scrollingOpen2 = true;
                        }

                    }


                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (scrollingOpen == true&&(scrollingOpen2 == true)) {
                            int totalItemCount = horizontalLayoutManager.getItemCount();

                            if (dx > 0) {
                                //Scrolling Right
                                int newTarget = scrollingNumGoing3 + 1;

                                if (newTarget >= totalItemCount)
                                {
                                    scrollingOpen = false;
                                    scrollingNumGoing3 = totalItemCount - 1;
                                }else{
                                    scrollingOpen = false;
                                    scrollingNumGoing3 = newTarget;
                                }
                            }
                            if (dx < 0) {
                                //Scrolling Left
                                int newTarget = scrollingNumGoing3 -1;
                                // Example: with 4 items and the target at 3, a leftward drag makes
                                // it 2. From 0, a leftward drag keeps it at 0.
                                if (newTarget <0 )
                                {
                                    scrollingNumGoing3 = 0;
                                    scrollingOpen = false;
                                }else{
                                    scrollingOpen = false;
                                    scrollingNumGoing3 = newTarget;
                                }


                            }

                        }
                    }
                });



            } catch (JSONException e) {
                e.printStackTrace();
            }




        }else if (typeNum == 5) { //end part
            // The end row, type 5, reads its words from getItemDetail2 as a JSON object, not from
            // getItemDetail1 like the list rows.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_end, null);
            try {
                JSONObject jsonObject = new JSONObject(arrayListNews.get(position).getItemDetail2());

                viewHolder.LB1 = convertView.findViewById(R.id.textView2);
                viewHolder.LB2 = convertView.findViewById(R.id.textView3);
                // The three image buttons become the icon buttons that report the "phone", "email"
                // and "whatsapp" actions. button15 is the QR button, and button16 is the button
                // that reports "morefunction".
                viewHolder.button1 = convertView.findViewById(R.id.imageButton11);
                viewHolder.button2 = convertView.findViewById(R.id.imageButton10);
                viewHolder.button3 = convertView.findViewById(R.id.imageButton12);
                viewHolder.button13 = convertView.findViewById(R.id.button15);
                viewHolder.button23 = convertView.findViewById(R.id.button16);



                // Each colour override applies only if its preference parsed above. Otherwise the
                // layout's own background stays.
                if (userbotimagecolor == true ){
                    convertView.findViewById(R.id.imageView84).setBackgroundColor(userbotimagecolorInt);
                }

                if (userbackColor == true ){
                    convertView.findViewById(R.id.imageView56).setBackgroundColor(userbackColorInt);
                }
                if (useQrbtn == true ){
                    viewHolder.button13.setBackgroundColor(useQrbtnInt);
                }

                // getString throws JSONException if myqrWord, contactWord or btnWord is missing.
                // The catch then skips every listener set below, so the row is shown, but none of
                // its buttons report clicks.
                viewHolder.LB1.setText(jsonObject.getString("myqrWord"));
                viewHolder.LB2.setText(jsonObject.getString("contactWord"));
                viewHolder.button13.setText(jsonObject.getString("btnWord"));

                // The QR button and button16 share the source "end" with the three icon buttons.
                // Only action tells them apart.
                viewHolder.button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            customListner.onButtonClickListner(position,"goqr","end",v,0);
                        }
                    }
                });
                viewHolder.button23.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            customListner.onButtonClickListner(position,"morefunction","end",v,0);
                        }
                    }
                });

                // All five end-row buttons put the row index first and 0 last, and only the action
                // string tells them apart.
                viewHolder.button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            customListner.onButtonClickListner(position,"phone","end",v,0);
                        }
                    }
                });
                viewHolder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            customListner.onButtonClickListner(position,"email","end",v,0);
                        }
                    }
                });

                viewHolder.button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            customListner.onButtonClickListner(position,"whatsapp","end",v,0);
                        }
                    }
                });




            } catch (JSONException e) {
                e.printStackTrace();
            }


        }else if (typeNum == 7) {//circle
            // Circle rows, type 7, have no header. Their items sit in a four-column vertical grid.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_cirle, null);

            try {
                JSONArray jsonarray = new JSONArray(arrayListNews.get(position).getItemDetail1());

                viewHolder.recyclerView = convertView.findViewById(R.id.rvAnimals);

                // This linear manager is replaced by the GridLayoutManager set a few steps below,
                // and the grid is the one that lays the items out.
                final LinearLayoutManager  verticalLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
                viewHolder.recyclerView.setLayoutManager( verticalLayoutManager);

                ArrayList<Integer> xx = new ArrayList<Integer>();

                ArrayList<String> itemStrings = new ArrayList<String>();

                for(int i=0 ; i < jsonarray.length() ; i++){
                    JSONObject item = jsonarray.getJSONObject(i);
                    item.put("cellpostiion",position);
                    itemStrings.add(item.toString());
                }

                horiAdapterCirle = new homeView2RecyclerAdapterCirle(this.context, xx, itemStrings);
                horiAdapterCirle.layoutID = R.layout.recyclerview_home2_cirle;

                horiAdapterCirle.setClickListener(this);

                // Four items per grid row. For example, 10 items lay out as rows of 4, 4 and 2.
                viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4, LinearLayoutManager.VERTICAL, false));
                viewHolder.recyclerView.setNestedScrollingEnabled(false);

                viewHolder.recyclerView.setAdapter(horiAdapterCirle);

                // Same one-step snapping code as the shop row, with its own scrollingNumGoing
                // starting at 0.
                viewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // This row's own snap target, as in the shop row.
                    int scrollingNumGoing = 0;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        if (  (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) && (scrollingOpen2 == true)&&(scrollingOpen == false )) {

                            scrollingOpen2 = false;
                            recyclerView.smoothScrollToPosition(scrollingNumGoing);

                        }
                        if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            scrollingOpen = true;
                            scrollingOpen2 = true;
                        }

                    }


                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (scrollingOpen == true&&(scrollingOpen2 == true)) {
                            int totalItemCount = verticalLayoutManager.getItemCount();

                            if (dx > 0) {
                                //Scrolling Right
                                int newTarget = scrollingNumGoing + 1;

                                if (newTarget >= totalItemCount)
                                {
                                    scrollingOpen = false;
                                    scrollingNumGoing = totalItemCount - 1;
                                }else{
                                    scrollingOpen = false;
                                    scrollingNumGoing = newTarget;
                                }
                            }
                            if (dx < 0) {
                                //Scrolling Left
                                int newTarget = scrollingNumGoing -1;
                                if (newTarget <0 )
                                {
                                    scrollingNumGoing = 0;
                                    scrollingOpen = false;
                                }else{
                                    scrollingOpen = false;
                                    scrollingNumGoing = newTarget;
                                }


                            }

                        }
                    }
                });

            }catch (JSONException e){
                e.printStackTrace();
            }


        }else if (typeNum == 0) {//top part

            // The top row, type 0, shows getItemDetail1 and getItemDetail2 as two text lines over
            // a top image, with an optional logo added on top.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_1, null);

            viewHolder.LB1 = convertView.findViewById(R.id.itemDetail1);
            viewHolder.LB2 = convertView.findViewById(R.id.itemDetail2);
            viewHolder.imageview1 = convertView.findViewById(R.id.imageView50);


            // The default style number comes from a string resource that must parse as an integer.
            // A non-empty home2style object replaces it with its varVar1.
            int homeTextColor = Integer.parseInt( this.context.getResources().getString(R.string.home2TextColoe) );
            String strhomeTextColor = loginPrefs.getString("home2style","");

            try {
                JSONObject jsonObject = new JSONObject(strhomeTextColor);

                if(jsonObject.length() >0){
                    homeTextColor = Integer.parseInt(jsonObject.getString("varVar1")) ;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            int textColor = this.context.getResources().getColor(R.color.Gray95);

            // Style 1 selects Gray95 text, and any other number selects White.
            if (homeTextColor == 1){
                textColor = this.context.getResources().getColor(R.color.Gray95);
            }else{
                textColor = this.context.getResources().getColor(R.color.White);
            }

            // An explicit RGB in home2styleTextColor is applied last, so it wins over the style
            // choice above.
            String strhomeTextColor2 = loginPrefs.getString("home2styleTextColor","");

            try {
                JSONObject jsonObject = new JSONObject(strhomeTextColor2);

                if(jsonObject.length() >0){

                    textColor = Color.rgb(  Integer.parseInt(jsonObject.getString("varVar1"))  ,
                            Integer.parseInt(jsonObject.getString("varVar2")),
                            Integer.parseInt(jsonObject.getString("varVar3")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                // The logo is added only when varVar1 is "yes". varVar2 and varVar4 are fractions
                // of the screen width for x and width. varVar3 and varVar5 are fractions of a band
                // 215 dp tall for y and height.
                JSONObject jsonObject = new JSONObject(loginPrefs.getString("home2logobeforetopimage",""));
                if(jsonObject.length() >0){

                    if(jsonObject.getString("varVar1").equals("yes")){
                        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
                        // Dividing by density and multiplying back gives widthPixels again, up to
                        // float rounding.
                        float widthPx = (displayMetrics.widthPixels / displayMetrics.density)*this.context.getResources().getDisplayMetrics().density;
                        float bandHeight = 215*this.context.getResources().getDisplayMetrics().density;

                        float logoX = Float.parseFloat(jsonObject.getString("varVar2"));
                        float logoY = Float.parseFloat(jsonObject.getString("varVar3"));

                        float logoWidth = Float.parseFloat(jsonObject.getString("varVar4"));
                        float logoHeight = Float.parseFloat(jsonObject.getString("varVar5"));
                        ImageView logoImg = new ImageView(this.context);
                        logoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        logoImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.openicon_500));
                        // Example at density 3 and a width of 1080 px: bandHeight is 645 px.
                        // varVar2 0.1, varVar3 0.2, varVar4 0.5 and varVar5 0.4 give x 108 px, y
                        // 129 + 255 = 384 px, width 540 px and height 258 px. The fixed 85 dp is
                        // always added to y on top of the band fraction.
                        logoImg.setX( logoX * widthPx);
                        logoImg.setY( (logoY * bandHeight) + ((85)*this.context.getResources().getDisplayMetrics().density) );
                        logoImg.setLayoutParams(new LinearLayout.LayoutParams((int) (logoWidth * widthPx), (int)(logoHeight * bandHeight)));


                        // Because the row view is new on each call, the logo is added once to each
                        // view.
                        viewHolder.topImageParentView = convertView.findViewById(R.id.constarTopImgeView);
                        viewHolder.topImageParentView.addView(logoImg);

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Boolean useTopimgColor = false;
            String strhomeTopImageColor = loginPrefs.getString("home2TopUseColor","");
            int topImageColorInt = 0 ;

            try {
                JSONObject jsonObject = new JSONObject(strhomeTopImageColor);

                if(jsonObject.length() >0){
                    // Only "yes" in varVar4 switches the top image to a flat colour. The other
                    // keys of a present object are ignored otherwise.
                    if((jsonObject.getString("varVar4").equals("yes") )){
                        useTopimgColor = true;
                        topImageColorInt = Color.rgb(  Integer.parseInt(jsonObject.getString("varVar1"))  ,
                                Integer.parseInt(jsonObject.getString("varVar2")),
                                Integer.parseInt(jsonObject.getString("varVar3")));
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            viewHolder.LB1.setTextColor(textColor);
            viewHolder.LB2.setTextColor(textColor);
            viewHolder.LB1.setText( arrayListNews.get(position).getItemDetail1());
            viewHolder.LB2.setText( arrayListNews.get(position).getItemDetail2());


            // A flat colour replaces the picture. Otherwise the picture is requested only if the
            // item's getItemDetail13 is "yes" and the heap limit exceeds 30 MiB.
            if (useTopimgColor == true ){

                viewHolder.imageview1.setImageDrawable(null);
                viewHolder.imageview1.setBackgroundColor(topImageColorInt);
            }else{
                // maxMemory is in bytes, and dividing by 1048576 gives whole MiB. A 64 MiB limit
                // loads the image, while 30 MiB does not, since 30 > 30 is false.
                if (arrayListNews.get(position).getItemDetail13().equals("yes")  && Runtime.getRuntime().maxMemory()/1048576L > 30   ){
                    String serverLink = loginPrefs.getString("severLink","");
                    // No separator is inserted after the stored severLink value, so that value
                    // supplies any slash before "image/".
                    String link =  serverLink +  "image/" + this.context.getResources().getString(R.string.appID) + "_homepic_1.png";
                    new LoadPhoto(viewHolder.imageview1).execute(link);
                }
            }


        }  else if (typeNum == 10) {//user card

            // Member card row, type 10: four text lines, a card image and a QR image. A login
            // block shows only when no user name is stored.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_memcard, null);



            viewHolder.LB1 = convertView.findViewById(R.id.textView37);
            viewHolder.LB2 = convertView.findViewById(R.id.textView372);
            viewHolder.LB3 = convertView.findViewById(R.id.textView373);
            viewHolder.LB4 = convertView.findViewById(R.id.textView374);
            viewHolder.imageview1 = convertView.findViewById(R.id.imageView91);
            viewHolder.imageview2 = convertView.findViewById(R.id.imageView93);
            viewHolder.topImageParentView = convertView.findViewById(R.id.nomemberview);


            // The texts come from getItemDetail1, 2, 13 and 12, in that view order.
            viewHolder.LB1.setText( arrayListNews.get(position).getItemDetail1());
            viewHolder.LB2.setText( arrayListNews.get(position).getItemDetail2());
            viewHolder.LB3.setText( arrayListNews.get(position).getItemDetail13());
            viewHolder.LB4.setText( arrayListNews.get(position).getItemDetail12());

            // The card image name ends with getItemDetail22. For example, a value of 42 gives a
            // file name ending in _memcard_42.png under the same server image path as the top
            // picture.
            String link =   String.format(loginPrefs.getString("severLink","") +  "image/" + this.context.getResources().getString(R.string.appID) + "_memcard_"+arrayListNews.get(position).getItemDetail22()+".png");
            new LoadPhoto( viewHolder.imageview1).execute(link);

            // A non-empty Unm counts as signed in. In that case the nomemberview block is hidden,
            // and its button is never wired.
            String unmStr = loginPrefs.getString("Unm","");

            if (unmStr.length() >0){

                viewHolder.topImageParentView.setVisibility(View.GONE);

            }else{



                // button40 inside that block reports "cardclicklogin", with the row index in both
                // position arguments.
                viewHolder.button23 = convertView.findViewById(R.id.button40);

                viewHolder.button23.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            customListner.onButtonClickListner(position,"","cardclicklogin",v,position);
                        }
                    }
                });
            }


            // Posted 100 ms later on the looper of the thread running getView, so the row is
            // returned before the QR is drawn. The runnable keeps the holder and its views
            // reachable until it runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The payload is a one-element JSON array whose object holds var2 "myqr", var3
                    // "0", var4 the stored user name (empty when no user is stored) and var1 the
                    // app id.
                    String QrmessageStr = "";
                    JSONArray jsonArray = new JSONArray();
                    JSONObject qrJsonObject= new JSONObject();

                    try {

                            qrJsonObject.put("var2","myqr");
                            qrJsonObject.put("var3", "0");

                            qrJsonObject.put("var4", unmStr);


                            qrJsonObject.put("var1", context.getResources().getString(R.string.appID));
                            jsonArray.put(qrJsonObject);


                            QrmessageStr = jsonArray.toString();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A null bitmap from a failed encode leaves the QR image empty.
                    Bitmap qrBitmap = generateQRBitMap(QrmessageStr);
                    viewHolder.imageview2.setImageBitmap(qrBitmap);

                }
            },100);



            // button39 reports "cardclickqr" with the row index twice, whether or not a user name
            // is stored.
            viewHolder.button13 = convertView.findViewById(R.id.button39);

            viewHolder.button13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "here go to all1");

                    if (customListner != null) {
                        Log.e(TAG, "here go to all2");
                        customListner.onButtonClickListner(position,"","cardclickqr" ,v,position);
                    }
                }
            });





        }else if (typeNum == 11 || typeNum == 12 ) {//event

            // Event rows (types 11 and 12) use their own adapter class but the book item layouts.
            // Their header reports "book", and their snap target is named scrollingNumGoing2, as in book rows.
            Log.e(TAG, "here1");

            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_home2_shop, null);


            try {
                JSONArray jsonarray = new JSONArray(arrayListNews.get(position).getItemDetail1());

                viewHolder.LB1 = convertView.findViewById(R.id.sectionTitle);
                viewHolder.LB1.setText( arrayListNews.get(position).getItemDetail2());
                viewHolder.LB1.setTextColor(sectionTitle1ColorInt);
                viewHolder.LB2 = convertView.findViewById(R.id.sectionTitle2);
                viewHolder.LB2.setTextColor(sectionTitle2ColorInt);
                viewHolder.button13 = convertView.findViewById(R.id.button14);

                viewHolder.button13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            customListner.onButtonClickListner(position,"","book",v,0);
                        }
                    }
                });
                viewHolder.recyclerView = convertView.findViewById(R.id.rvAnimals);


              final   LinearLayoutManager
                        horizontalLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);

                viewHolder.recyclerView.setLayoutManager(horizontalLayoutManager);


                ArrayList<Integer> xx = new ArrayList<Integer>();

                ArrayList<String> itemStrings = new ArrayList<String>();
                Log.e(TAG, "here1 2");

                for(int i=0 ; i < jsonarray.length() ; i++){
                    JSONObject item = jsonarray.getJSONObject(i);
                    item.put("cellpostiion",position);
                    itemStrings.add(item.toString());
                }

                Log.e(TAG, "here1 3");

                horiAdapterevent = new homeView2RecyclerAdapterEvent(this.context, xx, itemStrings);
                // The layout choice mirrors book rows: type 11 takes the full layout and type 12
                // the small one.
                if (typeNum == 11){
                    horiAdapterevent.layoutID = R.layout.recyclerview_home2_book;
                }
                if (typeNum == 12){
                    horiAdapterevent.layoutID = R.layout.recyclerview_home2_booksmall;
                }
                horiAdapterevent.setClickListener(this);

                viewHolder.recyclerView.setNestedScrollingEnabled(false);


                viewHolder.recyclerView.setAdapter(horiAdapterevent);



                // Same one-step snapping as book rows, with a target of its own for each event row
                // view.
                viewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // This row's own snap target, as in the shop row.
                    int scrollingNumGoing2 = 0;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        if (  (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) && (scrollingOpen2 == true)&&(scrollingOpen == false )) {

                            scrollingOpen2 = false;
                            recyclerView.smoothScrollToPosition(scrollingNumGoing2);

                        }
                        if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            scrollingOpen = true;
                            scrollingOpen2 = true;
                        }

                    }


                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (scrollingOpen == true&&(scrollingOpen2 == true)) {
                            int totalItemCount = horizontalLayoutManager.getItemCount();

                            if (dx > 0) {
                                //Scrolling Right
                                int newTarget = scrollingNumGoing2 + 1;

                                if (newTarget >= totalItemCount)
                                {
                                    scrollingOpen = false;
                                    scrollingNumGoing2 = totalItemCount - 1;
                                }else{
                                    scrollingOpen = false;
                                    scrollingNumGoing2 = newTarget;
                                }
                            }
                            if (dx < 0) {
                                //Scrolling Left
                                int newTarget = scrollingNumGoing2 -1;
                                if (newTarget <0 )
                                {
                                    scrollingNumGoing2 = 0;
                                    scrollingOpen = false;
                                }else{
                                    scrollingOpen = false;
                                    scrollingNumGoing2 = newTarget;
                                }


                            }

                        }
                    }
                });



            } catch (JSONException e) {
                e.printStackTrace();
            }



        }else{
            // Every number from 0 to 12 has a branch above, so only a type outside that range
            // lands here. It gets the top row layout with nothing filled in.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_home2_1,null);

        }

        // The holder is attached as the view's tag. getView never reads it back, because each call
        // builds a new holder.
        convertView.setTag(viewHolder);
        return convertView;
    }




    /**
     * Plain slots for one row's views. The same name means different views by row kind: button13
     * is the header button in list rows, the QR button in the end row and button39 in the member
     * card. topImageParentView is the logo container in the top row and nomemberview in the member
     * card.
     */
    static class ViewHolder {
        public TextView LB1;
        public TextView LB2;
        public TextView LB3;
        public TextView LB4;
        public TextView LB5;
        public TextView LB6;


        public TextView LB1_2;
        public TextView LB2_2;
        public TextView LB3_2;
        public TextView LB4_2;
        public TextView LB5_2;
        public TextView LB6_2;


        public Button button13;
        public Button button23;

        public ImageButton button1;
        public ImageButton button2;
        public ImageButton button3;
        public ImageButton button4;
        public ImageButton button12;

        public ImageView imageview1;
        public ImageView imageview2;
        public ImageView imageview3;
        public ImageView imageview4;

        public RecyclerView recyclerView;
        public ConstraintLayout topImageParentView;


    }
    /**
     * Swaps the list that getItemViewType and getView read rows from.
     */
    public void setNewArray(ArrayList<News> newArray1){
        arrayListNews = newArray1;
    }

    /**
     * Encodes content as a QR code and paints it pixel by pixel into a bitmap, black for set
     * modules and white elsewhere. It returns null when ZXing cannot encode the content.
     */
    private Bitmap generateQRBitMap(final String content) {

        Map<EncodeHintType, Object> hintsMap = new HashMap<>();
        // Level H is the highest QR error-correction level, letting roughly 30% of the symbol be
        // restored.
        hintsMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // ZXing scales the symbol up to the requested 1024 by 1024, quiet zone included. The
            // matrix is at least that size and is larger only if the symbol needs more modules.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 1024, 1024, hintsMap);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 has no alpha channel and uses 2 bytes per pixel, about 2 MiB at 1024 by
            // 1024.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            // Column by column, about a million setPixel calls at the requested size.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bmp;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached after a WriterException, for instance when the content is too long for a QR code
        // at level H.
        return null;
    }

}
