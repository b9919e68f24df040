/*
 * Drives the home screen end to end in Robolectric: each test stores preferences, starts homeView2
 * with a JSON row list, lets the queued picture downloads and the main looper run, then inspects
 * the ListView's child rows and the Toast each tap produces. A Python HTTP server on a free
 * loopback port serves the pictures for the whole class, and its address is stored as the
 * "severLink" preference before every test. Helpers build row JSON, simulate slow drags and read
 * views by row index and id.
 */
package com.gartafen.beaucation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen as the app joins it: rows handed to homeView2 as "news", preferences in
 * "Login", pictures from the stubs/ server on 127.0.0.1, and every tap read back from homeView2's
 * Toast ("source action position position2").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
public class homeView2AdapterTest {
    /**
     * The server process shared by all tests, started once before the first and destroyed after
     * the last.
     */
    private static Process server;
    private static String severLink;
    /**
     * Holds LoadPhoto tasks until runAll, so downloads finish at a known point in start.
     */
    private PausedExecutorService downloads;
    /**
     * The screen's ListView from the latest start call; view and text read rows from it.
     */
    private ListView list;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port; the socket is closed again so the server
        // can take it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Serves the stubs directory on loopback only, with output and errors together in one log
        // under target.
        server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port), "--bind", "127.0.0.1")
                .directory(new File("stubs")).redirectErrorStream(true)
                .redirectOutput(new File("target/stubs-server.log")).start();
        severLink = "http://127.0.0.1:" + port + "/";
        // Retries a connection every 100 ms until the server accepts; after 20 seconds the last
        // connection error fails the class setup.
        for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(100)) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() {
        // A fresh paused executor each test replaces AsyncTask's, so no download runs until start
        // calls runAll.
        downloads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        // Set before every test because Robolectric gives each test fresh preferences.
        pref("severLink", severLink);
    }

    @Test
    public void opensOneListRowPerGivenRowInOrderWithTheLayoutOfItsType() {
        // Rows of types 0, 1, 7, 5 and 10 in that order; each must give one list child holding its
        // layout's view id, type 7's child being the RecyclerView itself.
        start("[{typeNum:0}, " + section(1, 1) + ", " + section(7, 1) + ", {typeNum:5, itemDetail2:{}}, {typeNum:10}]");
        assertEquals(5, list.getChildCount());
        int[] ids = {R.id.itemDetail1, R.id.sectionTitle, R.id.rvAnimals, R.id.textView2, R.id.textView37};
        for (int i = 0; i < ids.length; i++) {
            assertNotNull(view(i, ids[i]));
        }
        assertTrue(list.getChildAt(2) instanceof RecyclerView);

        // No "news" extra at all yields an empty list rather than a failure.
        start(null);
        assertEquals(0, list.getCount());
    }

    @Test
    public void theHeaderShowsItsTextsOverThePictureFromTheServer() {
        start("[{typeNum:0, itemDetail1:'Welcome', itemDetail2:'Hi', itemDetail13:'yes'}]");
        assertEquals("Welcome", text(0, R.id.itemDetail1));
        assertEquals("Hi", text(0, R.id.itemDetail2));
        assertEquals(color(R.color.Gray95), ((TextView) view(0, R.id.itemDetail1)).getCurrentTextColor());
        // 360 is the width of the picture the stub server serves, so this proves it was downloaded
        // and shown.
        assertEquals(360, bitmap(view(0, R.id.imageView50)).getWidth());
        // Three children without the logo preference; the logo test finds a fourth at index 3.
        assertEquals(3, ((ViewGroup) view(0, R.id.constarTopImgeView)).getChildCount());
    }

    @Test
    public void theHeaderStylePrefsPickItsTextColour() {
        String header = "[{typeNum:0, itemDetail1:'Welcome'}]";
        // varVar1 '2' switches the subtitle to White.
        pref("home2style", "{varVar1:'2'}");
        start(header);
        assertEquals(color(R.color.White), ((TextView) view(0, R.id.itemDetail2)).getCurrentTextColor());

        // Text colour from three 0 to 255 parts: 255, 128, 0 gives alpha FF then FF, 80, 00, that
        // is 0xFFFF8000.
        pref("home2styleTextColor", "{varVar1:'255', varVar2:'128', varVar3:'0'}");
        start(header);
        assertEquals(0xFFFF8000, ((TextView) view(0, R.id.itemDetail1)).getCurrentTextColor());
    }

    @Test
    public void theHeaderLaysTheLogoOverItAndATopColourTakesThePicturesPlace() {
        // varVar2 and varVar4 act as the logo's x and width as fractions of the screen width;
        // varVar3 and varVar5 are not checked here.
        pref("home2logobeforetopimage", "{varVar1:'yes', varVar2:'0.1', varVar3:'0.2', varVar4:'0.5', varVar5:'0.4'}");
        // With varVar4 'yes' the colour 10, 20, 30 replaces the top picture, which is left without
        // a drawable.
        pref("home2TopUseColor", "{varVar1:'10', varVar2:'20', varVar3:'30', varVar4:'yes'}");
        start("[{typeNum:0, itemDetail13:'yes'}]");
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        ImageView logo = (ImageView) ((ViewGroup) view(0, R.id.constarTopImgeView)).getChildAt(3);
        assertNotNull(logo.getDrawable());
        // For a screen w pixels wide, x must be 0.1w within 1 px and the width (int)(0.5w).
        assertEquals(0.1f * width, logo.getX(), 1f);
        assertEquals((int) (0.5f * width), logo.getWidth());

        ImageView picture = view(0, R.id.imageView50);
        assertNull(picture.getDrawable());
        assertEquals(Color.rgb(10, 20, 30), ((ColorDrawable) picture.getBackground()).getColor());
    }

    @Test
    public void sectionRowsShowTheirTitleAndItemsAndReportTheirHeaderButton() {
        pref("home2sectiontextcolor1", "{varVar1:'1', varVar2:'2', varVar3:'3'}");
        pref("home2sectiontextcolor2", "{varVar1:'4', varVar2:'5', varVar3:'6'}");
        int[] types = {1, 8, 2, 9, 11, 12, 3, 4, 6};
        // Types 11 and 12 reuse the book layouts, and 8, 9 and 12 take the small variants.
        int[] layouts = {R.layout.recyclerview_home2_shop, R.layout.recyclerview_home2_shopsmall,
                R.layout.recyclerview_home2_book, R.layout.recyclerview_home2_booksmall,
                R.layout.recyclerview_home2_book, R.layout.recyclerview_home2_booksmall,
                R.layout.recyclerview_home2_blog, R.layout.recyclerview_home2_coupon, R.layout.recyclerview_home2_stamp};
        // Expected Toast of each header button: source, an empty action (hence the double space),
        // row index and position2, which is 1 only for type 8; the stamp row, marked null, has no
        // button listener and no second title.
        String[] reports = {"shop  0 0", "shop  1 1", "book  2 0", "book  3 0", "book  4 0", "book  5 0",
                "blog  6 0", "coupon  7 0", null};
        // Nine rows of two items each, row i having type types[i] and the title T followed by that
        // type.
        start(sections(2, types));
        for (int i = 0; i < types.length; i++) {
            TextView title = view(i, R.id.sectionTitle);
            TextView title2 = view(i, R.id.sectionTitle2);
            assertEquals("T" + types[i], title.getText().toString());
            assertEquals(Color.rgb(1, 2, 3), title.getCurrentTextColor());
            assertEquals(Color.rgb(4, 5, 6), title2.getCurrentTextColor());
            RecyclerView items = view(i, R.id.rvAnimals);
            assertEquals(2, items.getChildCount());
            // The second item shows the name i1 that section gave it.
            assertEquals("i1", ((TextView) items.getChildAt(1)).getText().toString());
            assertEquals(layouts[i], ((homeView2RecyclerAdapterBase) items.getAdapter()).layoutID);
            if (reports[i] != null) {
                assertEquals(reports[i], tapped(view(i, R.id.button14)));
            } else {
                assertFalse(view(i, R.id.button14).hasOnClickListeners());
                assertEquals("", title2.getText().toString());
            }
        }
    }

    @Test
    public void aTapOnAnInnerItemReportsItsRowAndItsIndex() {
        int[] types = {1, 8, 2, 9, 11, 12, 3, 4, 6, 7};
        start(sections(2, types));
        for (int i = 0; i < types.length; i++) {
            RecyclerView items = view(i, R.id.rvAnimals);
            // Inner taps report empty source and action, the row index as position and the item
            // index 1 as position2, for every type including the circle grid.
            assertEquals("  " + i + " 1", tapped(items.getChildAt(1)));
        }
    }

    @Test
    public void eachRowSnapsOneItemADragToItsOwnTarget() {
        // Six rows of ten items, of types 1, 1, 2, 11, 3 and 9.
        start(sections(10, 1, 1, 2, 11, 3, 9));
        for (int row = 0; row < 5; row++) {
            RecyclerView items = view(row, R.id.rvAnimals);
            for (int i = 0; i < 4; i++) {
                drag(items, -40);
            }
            // After four 40 px leftward drags item 4 must be the last fully visible one, one item
            // per drag.
            assertEquals(4, ((LinearLayoutManager) items.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        }

        // The small-book row is checked by its first fully visible item instead: one 300 px drag
        // must bring item 1 there.
        RecyclerView book = view(5, R.id.rvAnimals);
        drag(book, -300);
        assertEquals(1, ((LinearLayoutManager) book.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void theSnapTargetStaysBetweenTheFirstAndTheLastItem() {
        start(sections(10, 12, 3));
        RecyclerView event = view(0, R.id.rvAnimals);
        for (int i = 0; i < 12; i++) {
            drag(event, -40);
        }
        // Twelve drags over ten items still end at index 9, the last item, and one drag back steps
        // to 8.
        assertEquals(9, ((LinearLayoutManager) event.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        drag(event, 40);
        assertEquals(8, ((LinearLayoutManager) event.getLayoutManager()).findLastCompletelyVisibleItemPosition());

        RecyclerView blog = view(1, R.id.rvAnimals);
        // After 300 px of plain scrolling, a rightward drag must snap back no further than item 0.
        blog.scrollBy(300, 0);
        drag(blog, 40);
        assertEquals(0, ((LinearLayoutManager) blog.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void theCircleRowLaysItsItemsOutFourToALine() {
        start(sections(6, 7));
        RecyclerView grid = (RecyclerView) list.getChildAt(0);
        // Of six circle items, 0 and 3 share a top while 4 starts a lower line at item 0's left,
        // so four fit on a line.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
        assertTrue(grid.getChildAt(4).getTop() > grid.getChildAt(0).getTop());
        assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(4).getLeft());
    }

    @Test
    public void theEndRowShowsItsWordsAndColoursAndReportsItsFiveButtons() {
        pref("home2botImageColor", "{varVar1:'1', varVar2:'2', varVar3:'3', varVar4:'yes'}");
        pref("home2backcolor", "{varVar1:'4', varVar2:'5', varVar3:'6'}");
        pref("home2botshowqrbtncolor", "{varVar1:'7', varVar2:'8', varVar3:'9'}");
        // The second end row lacks btnWord, and none of its five buttons may have a listener.
        start("[{typeNum:5, itemDetail2:{myqrWord:'QR', contactWord:'Call', btnWord:'Show'}},"
                + " {typeNum:5, itemDetail2:{myqrWord:'QR', contactWord:'Call'}}]");
        assertEquals("QR", text(0, R.id.textView2));
        assertEquals("Call", text(0, R.id.textView3));
        assertEquals("Show", text(0, R.id.button15));
        assertEquals(Color.rgb(1, 2, 3), ((ColorDrawable) view(0, R.id.imageView84).getBackground()).getColor());
        assertEquals(Color.rgb(4, 5, 6), ((ColorDrawable) view(0, R.id.imageView56).getBackground()).getColor());
        assertEquals(Color.rgb(7, 8, 9), ((ColorDrawable) view(0, R.id.button15).getBackground()).getColor());

        int[] buttons = {R.id.button15, R.id.button16, R.id.imageButton11, R.id.imageButton10, R.id.imageButton12};
        String[] actions = {"goqr", "morefunction", "phone", "email", "whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            // Each button reports source end, its own action, row 0 and 0.
            assertEquals("end " + actions[i] + " 0 0", tapped(view(0, buttons[i])));
            assertFalse(view(1, buttons[i]).hasOnClickListeners());
        }
    }

    @Test
    public void theMemberCardShowsItsTextsPictureAndTheMembersQrCode() throws Exception {
        // A stored Unm makes the visitor a member; its value must come back as the QR code's var4.
        pref("Unm", "alice");
        start("[{typeNum:10, itemDetail1:'Card', itemDetail2:'Gold', itemDetail12:'Since', itemDetail13:'Points', itemDetail22:'gold'}]");
        assertEquals("Card", text(0, R.id.textView37));
        assertEquals("Gold", text(0, R.id.textView372));
        assertEquals("Points", text(0, R.id.textView373));
        assertEquals("Since", text(0, R.id.textView374));
        // 320 is the width of the stub picture named by itemDetail22.
        assertEquals(320, bitmap(view(0, R.id.imageView91)).getWidth());

        Bitmap qr = bitmap(view(0, R.id.imageView93));
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Feeds the QR bitmap's pixels to ZXing; PURE_BARCODE tells it the image holds only the
        // code, with nothing around it.
        String text = new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The code must decode to a one-element JSON array whose object has exactly the four keys
        // var1 to var4.
        JSONArray payload = new JSONArray(text);
        JSONObject member = payload.getJSONObject(0);
        assertEquals(1, payload.length());
        assertEquals(4, member.length());
        assertEquals("beaucation", member.getString("var1"));
        assertEquals("myqr", member.getString("var2"));
        assertEquals("0", member.getString("var3"));
        assertEquals("alice", member.getString("var4"));

        // Members see no overlay and get no login listener, while the card button still reports
        // cardclickqr.
        assertEquals(View.GONE, view(0, R.id.nomemberview).getVisibility());
        assertFalse(view(0, R.id.button40).hasOnClickListeners());
        assertEquals("cardclickqr  0 0", tapped(view(0, R.id.button39)));
    }

    @Test
    public void aVisitorWhoIsNoMemberSeesTheOverlayWithItsLoginButton() {
        // No Unm preference is stored, so this visitor is no member.
        start("[{typeNum:10}]");
        assertEquals(View.VISIBLE, view(0, R.id.nomemberview).getVisibility());
        assertEquals("cardclicklogin  0 0", tapped(view(0, R.id.button40)));
        assertEquals("cardclickqr  0 0", tapped(view(0, R.id.button39)));
    }

    @Test
    public void setNewArrayShowsTheNewRowsOnTheNextBind() {
        homeView2Adapter adapter = start("[{typeNum:0, itemDetail1:'Old'}]");
        ArrayList<News> rows = new ArrayList<News>();
        rows.add(new News(0, "New", "", "", "", ""));
        // setNewArray only swaps the rows; notifyDataSetChanged plus idling the looper makes the
        // ListView rebind row 0 with New.
        adapter.setNewArray(rows);
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("New", text(0, R.id.itemDetail1));
    }

    @Test
    public void aRowOfAnyOtherTypeShowsThePlainHeaderWithNothingBound() {
        // Type 13 is none of the handled types; even with itemDetail1 and itemDetail13 set, the
        // header layout stays empty and its picture a ColorDrawable.
        start("[{typeNum:13, itemDetail1:'Hidden', itemDetail13:'yes'}]");
        assertEquals("", text(0, R.id.itemDetail1));
        assertTrue(((ImageView) view(0, R.id.imageView50)).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void anEmptyOrUnparsableStylePrefKeepsTheDefaultColour() {
        // Non-JSON, empty and truncated JSON preferences must all be ignored rather than stop the
        // screen from opening.
        pref("home2sectiontextcolor1", "not json");
        pref("home2sectiontextcolor2", "");
        pref("home2style", "{");
        start("[{typeNum:0}, " + section(3, 1) + "]");
        assertEquals(color(R.color.Gray95), ((TextView) view(0, R.id.itemDetail1)).getCurrentTextColor());
        assertEquals(color(R.color.Gray95), ((TextView) view(1, R.id.sectionTitle)).getCurrentTextColor());
        assertEquals(color(R.color.Gray50), ((TextView) view(1, R.id.sectionTitle2)).getCurrentTextColor());
    }

    @Test
    public void aFailedPictureDownloadLeavesTheViewAsItWas() {
        // The picture named 'missing' fails to download, so the card keeps its starting
        // ColorDrawable.
        start("[{typeNum:10, itemDetail22:'missing'}]");
        assertEquals(0xFFCFD8DC, ((ColorDrawable) ((ImageView) view(0, R.id.imageView91)).getDrawable()).getColor());
    }

    /**
     * Starts homeView2 through Robolectric's full setup, with news as the extra or with no extra
     * when news is null, then runs every queued download so each onPostExecute is posted to the
     * main looper.
     */
    private homeView2Adapter start(String news) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), homeView2.class);
        if (news != null) {
            intent.putExtra("news", news);
        }
        homeView2 activity = Robolectric.buildActivity(homeView2.class, intent).setup().get();
        downloads.runAll();
        // Past the member card's 100 ms QR delay.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // homeView2 sets a bare ListView as its content, making it the first child of
        // android.R.id.content.
        list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (homeView2Adapter) list.getAdapter();
    }

    /**
     * Builds one section row, e.g. section(1, 2) gives {typeNum:1, itemDetail2:'T1',
     * itemDetail1:[{name:'i0'}, {name:'i1'}]}; the unquoted keys parse because org.json accepts
     * them.
     */
    private static String section(int type, int items) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < items; i++) {
            names.append(i == 0 ? "" : ", ").append("{name:'i").append(i).append("'}");
        }
        return "{typeNum:" + type + ", itemDetail2:'T" + type + "', itemDetail1:[" + names + "]}";
    }

    /**
     * Joins one section per type into a JSON array with the same item count in each, e.g.
     * sections(2, 1, 7) gives [section(1, 2), section(7, 2)].
     */
    private static String sections(int items, int... types) {
        StringBuilder rows = new StringBuilder();
        for (int type : types) {
            rows.append(rows.length() == 0 ? "[" : ", ").append(section(type, items));
        }
        return rows.append("]").toString();
    }

    /** A finger drag of dx pixels, slow enough not to fling; then the snap's smooth scroll runs. */
    private static void drag(RecyclerView list, int dx) {
        // Down at x 200, two moves reaching 200 + dx over two seconds, then the up two seconds
        // later, all at y 10 inside the row.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 200 + dx / 2, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 200 + dx, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 200 + dx, 10, 0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static void pref(String key, String value) {
        // commit writes synchronously, so the value is in place before the next start.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    private static Bitmap bitmap(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    private static String tapped(View view) {
        view.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int row, int id) {
        // A ListView child index equals the row index only because the 3000 dp tall screen lays
        // every row out at once.
        return (T) list.getChildAt(row).findViewById(id);
    }

    private String text(int row, int id) {
        return ((TextView) view(row, id)).getText().toString();
    }
}
