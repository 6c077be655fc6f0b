/*
 * Shows one park's ride waiting times in a RecyclerView, with banner, interstitial and in-list
 * ads. onResume posts timerRunnable at once; it calls refreshData and then reposts itself every
 * REFRESH_INTERVAL until onPause removes it, and the swipe gesture and the refresh button also
 * call refreshData. refreshData counts calls, shows an interstitial on every REFRESH_LIMIT-th call
 * and starts loadWaitingTimes. That method runs a Server task whose callback merges the rides into
 * ridesMap through getRideViewsMap and replaces the rides array that the inner adapter binds. Ad
 * rows create AdViews that are tracked in dynamicAdViews, so that the lifecycle methods can pause,
 * resume and destroy them.
 */
package alnodor.rbm.com.parkqapp;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crash.FirebaseCrash;
import com.jallera.alnodor.model.Language;
import com.jallera.alnodor.model.Park;
import com.jallera.alnodor.model.ParkStatus;
import com.jallera.alnodor.model.Ride;
import com.jallera.alnodor.model.RideStatus;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import alnodor.rbm.com.parkqapp.model.RideView;
import alnodor.rbm.com.parkqapp.render.DividerItemDecoration;

public class WaitingTimeActivity extends AppCompatActivity {

    /**
     * Milliseconds between automatic refreshes: 180000 ms is three minutes.
     */
    public static final int REFRESH_INTERVAL = 180000;
    /**
     * Divisor for refreshCounter. onResume resets the counter to 1 and refreshData increments it
     * before testing, so the fourth refresh after a resume gives 5 and shows an interstitial, then
     * every fifth one after that (10, 15, ...).
     */
    public static final int REFRESH_LIMIT = 5;

    public ImageButton btnRefresh;

    RecyclerView recyclerView = null;
    SwipeRefreshLayout swipeRefreshLayout = null;
    ListItemWaitingTimeAdapter adapter = null;
    /**
     * park holds the last successful response, and rides is the array the adapter binds. ridesMap
     * is keyed by ad unit ID, category name or ride ID, and its insertion order is the display
     * order; it is only cleared when a response has no ride array.
     */
    public Park park;
    public RideView[] rides;
    public LinkedHashMap<String, RideView> ridesMap = new LinkedHashMap<>();

    private InterstitialAd mInterstitialAd;
    private Configuration configuration = Configuration.getInstance();

    /**
     * Reset to 1 in onResume, so the interstitial cadence restarts after each return to the
     * foreground.
     */
    private int refreshCounter = 1;

    /**
     * Filled by initDynamicAds; its size decides how many ad rows getRideViewsMap inserts into the
     * list.
     */
    ArrayList<String> dynamicAdUnitIds = new ArrayList<>();
    /**
     * AdViews created by onBindViewHolder for ad rows. onViewRecycled removes them, and the
     * lifecycle methods pause, resume and destroy whatever is still listed.
     */
    private ArrayList<AdView> dynamicAdViews = new ArrayList<>();

    String RED_COLOR = "#FF0000";
    String GREEN_COLOR = "#08BE8A";
    String ORANGE_COLOR = "#FF6A00";
    String GRAY_COLOR = "#7f8c8d";
    String BLUE_COLOR = "#2980b9";

    String PUSH_RED_COLOR = "#FF0000";
    String PUSH_GREEN_COLOR = "#08BE8A";
    String PUSH_ORANGE_COLOR = "#FF6A00";
    /**
     * Alpha byte 00 makes this fully transparent; it is the end value of the highlightCell fade.
     */
    String TRANSPARENT_COLOR = "#00FF0000";

    /**
     * Compared by value in setTrendIcon to pick the arrow drawable, so each tier color must stay
     * distinct from the others.
     */
    final int highWaitingColor = Color.parseColor(RED_COLOR);
    final int mediumWaitingColor = Color.parseColor(ORANGE_COLOR);
    final int lowWaitingColor = Color.parseColor(GREEN_COLOR);

    final int pushRedColor = Color.parseColor(PUSH_RED_COLOR);
    final int pushOrangeColor = Color.parseColor(PUSH_ORANGE_COLOR);
    final int pushGreenColor = Color.parseColor(PUSH_GREEN_COLOR);

    final int transparentColor = Color.parseColor(TRANSPARENT_COLOR);

    private boolean adViewLoaded;
    private AdView adView;
    private AdView adViewTop;

    /**
     * Created during construction on the main thread, so timerRunnable runs on the UI thread and
     * may touch views.
     */
    Handler timerHandler = new Handler();
    /**
     * Reposts itself after each run, so the refresh chain continues until removeCallbacks in
     * onPause or onDestroy.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            refreshData();
            timerHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_time);
        //Keep screen turned on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before initDynamicAds and any other configuration read. An IOException is only
        // printed, and creation continues.
        try {
            Configuration.getInstance().init(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        initDynamicAds();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloads after each close so the next show() has a fresh ad; the first load is the call
        // just above.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        adView = findViewById(R.id.adView);
        // The banners become visible only when onAdLoaded fires for them.
        initAdView(adView);

        adViewTop = findViewById(R.id.adViewTop);
        initAdView(adViewTop);

        swipeRefreshLayout = findViewById(R.id.swipeRefresh);

        // The spinner is stopped right after the request starts, because loadWaitingTimes is
        // asynchronous; the update label shows "wait" until the data arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                refreshData();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        addListenerOnButton();

        LinearLayoutManager manager = new LinearLayoutManager(this);

        recyclerView = findViewById(R.id.rv_waitingTimes);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        adapter = new ListItemWaitingTimeAdapter(this);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Attempts an interstitial five seconds after creation, independent of the refresh count.
        showInterstitial(5000);

        FirebaseCrash.log("Activity created");
    }

    /**
     * Shared by the timer, the swipe gesture and the refresh button, so each of them counts toward
     * the interstitial cadence.
     */
    private void refreshData() {
        refreshCounter++;
        if (refreshCounter % REFRESH_LIMIT == 0) {
            showInterstitial(configuration.getInterstitialShowDelay());
        }
        loadWaitingTimes();
    }

    /**
     * Sleeps on a background thread so the UI is not blocked, then posts show() to the UI thread.
     * If the sleep is interrupted, the trace is printed and the ad is shown at once.
     */
    private void showInterstitial(final int delay) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialAd.show();
                    }
                });
            }
        }).start();
    }

    /**
     * Attaches a listener that reveals the view on load before requesting the ad, so the first
     * load event is not missed.
     */
    private void initAdView(final AdView adControl) {
        adControl.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adControl.setVisibility(View.VISIBLE);
            }
        });
        adControl.loadAd(new AdRequest.Builder().build());
    }

    // Reload the waiting times when the refresh button is clicked
    public void addListenerOnButton() {

        btnRefresh = findViewById(R.id.btnRefresh);

        btnRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
    }

    /**
     * Reads from Configuration, so it needs init to have run first. A count of zero leaves the
     * list empty, and then getRideViewsMap inserts no ad rows.
     */
    public void initDynamicAds() {
        int dynamicBannersNumber = configuration.getDynamicBannersNumber();
        dynamicAdUnitIds = new ArrayList<>(dynamicBannersNumber);

        for (int i = 0; i < dynamicBannersNumber; i++) {
            dynamicAdUnitIds.add(configuration.getDynamicBannerAdUnitId(i));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops automatic refreshing while the activity is in the background; onResume posts the
        // runnable again.
        timerHandler.removeCallbacks(timerRunnable);
        adView.pause();

        pauseAdView(adView);
        pauseAdView(adViewTop);

        for (AdView dynamicAdView: dynamicAdViews) {
            if (dynamicAdView != null) {
                try {
                    dynamicAdView.pause();
                } catch (Exception ex) {
                    
                }
            }
        }
    }

    /**
     * Tolerates a null view and ignores any exception from pause().
     */
    private void pauseAdView(AdView adView) {
        if (adView != null) {
            try {
                adView.pause();
            } catch (Exception ex) {
                
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCounter = 1;
        // A zero delay refreshes at once. This is also the first data load, since onCreate does
        // not call loadWaitingTimes.
        timerHandler.postDelayed(timerRunnable, 0);
        resumeAdView(adView);
        resumeAdView(adViewTop);

        for (AdView dynamicAdView: dynamicAdViews) {
            if (dynamicAdView != null) {
                try {
                    dynamicAdView.resume();
                } catch (Exception ex) {
                    
                }
            }
        }
    }

    private void resumeAdView(AdView adView) {
        if (adView != null) {
            try {
                adView.resume();
            } catch (Exception ex) {
                
            }
        }
    }

    @Override
    public void onDestroy() {
        destroyAdView(adView);
        destroyAdView(adViewTop);
        for (AdView dynamicAdView: dynamicAdViews) {
            if (dynamicAdView != null) {
                try {
                    dynamicAdView.destroy();
                } catch (Exception ex) {
                    
                }
            }
        }
        // Removes a refresh that may still be queued, so timerRunnable does not run again after
        // destruction.
        timerHandler.removeCallbacks(timerRunnable);

        super.onDestroy();
    }

    private void destroyAdView(AdView adView) {
        if (adView != null) {
            try {
                adView.destroy();
            } catch (Exception ex) {
                
            }
        }
    }

    /**
     * Puts the "wait" text in the update label, then runs a Server task for the configured park
     * code in the user's language. The callback receives a Park, or null on failure.
     */
    private void loadWaitingTimes() {
        final TextView mUpdate = findViewById(R.id.update);
        mUpdate.setText(getString(R.string.wait));

        Language language = getUserLanguage();

        Server server = new Server(language, new Server.AsyncResponse() {
                @Override
                public void processFinish(Park park) {
                    final TextView mParkName = findViewById(R.id.parkName);
                    final TextView mParkStatus = findViewById(R.id.parkStatus);

                    // On failure the label keeps its "wait" text and the old list stays on screen.
                    if (park == null || park.getStatus() == null) {
                        String unknownErrorString = getString(R.string.unknown_error);
                        Toast.makeText(WaitingTimeActivity.this, unknownErrorString, Toast.LENGTH_LONG).show();
                        mParkStatus.setTextColor(Color.parseColor(RED_COLOR));
                        mParkStatus.setText(unknownErrorString);
                    } else {

                        WaitingTimeActivity.this.park = park;
                        // The array is replaced before notifyDataSetChanged so the adapter rebinds
                        // against the new contents.
                        WaitingTimeActivity.this.rides = getRideViewsMap(park.getRides());

                        adapter.notifyDataSetChanged();

                        mParkName.setText(park.getName().trim());
                        mParkStatus.setText(park.getStatusAsText() + " - " + park.getOpeningTime());

                        if (park.getStatus().equals(ParkStatus.Open)) {
                            mParkStatus.setTextColor(Color.parseColor(GREEN_COLOR));
                        } else {
                            mParkStatus.setTextColor(Color.parseColor(GRAY_COLOR));
                        }

                        Date timeNow = new Date();

                        // The time format follows the device's 12- or 24-hour setting.
                        DateFormat df = android.text.format.DateFormat.getTimeFormat(WaitingTimeActivity.this.getApplicationContext());
                        mUpdate.setText(getString(R.string.updated) + " " + df.format(timeNow));
                    }
                }
            });


        server.execute(configuration.getParkCode());
    }

    /**
     * Tries the enum constant named exactly as the locale's language code, for example "en". If
     * none matches, valueOf throws, the exception is swallowed, and the configured default is
     * kept.
     */
    private Language getUserLanguage() {
        Language language = configuration.getDefaultLanguage();
        try {
            language = Language.valueOf(Locale.getDefault().getLanguage());
        } catch (Exception e) {
        }
        return language;
    }

    /**
     * Puts a category header before each run of rides whose category differs from the previous
     * ride's. For example, categories A, A, B give header A, ride, ride, header B, ride. The
     * sentinel start value makes the first ride get a header.
     */
    private RideView[] getRideViews(Ride[] rs) {
        // Add servers response into the rides

        if (rs == null) {
            return new RideView[0];
        }

        ArrayList<RideView> rides = new ArrayList(rs.length);
        final String noCategory = "__DUMMY_CATEGORY__";
        String lastCategory = noCategory;

        for (Ride r : rs) {

            if (!r.getCategory().equals(lastCategory)) {
                rides.add(new RideView(r.getCategory()));
                lastCategory = r.getCategory();
            }
            rides.add(new RideView(r));
        }

        return rides.toArray(new RideView[rides.size()]);
    }

    private RideView[] getRideViewsMap(Ride[] rs) {

        // A null ride array clears the map, so the next good response rebuilds the list order from
        // scratch.
        if (rs == null) {
            ridesMap.clear();

            Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();

            return new RideView[0];
        }

        // The large default keeps the modulo test valid when there are no ad IDs. With 20 rides
        // and 3 IDs, the interval is 20/3+1 = 7, so ads go before rides 0, 7 and 14. With 2 rides
        // and 3 IDs, it is 1, and only two ads are placed.
        int showAdInterval = 1000000000;
        if (dynamicAdUnitIds.size() > 0) {
            showAdInterval = rs.length / dynamicAdUnitIds.size() + 1;
        }

        // Add servers response into the rides
        String categoryName = "__DUMMY_CATEGORY__";
        int ridePos = 0, adNo = 0;

        for (Ride r : rs) {
            if (ridePos % showAdInterval == 0 && adNo < dynamicAdUnitIds.size()) {
                // Keyed by ad unit ID. On later refreshes the put replaces the value but keeps the
                // key's original place in the order.
                ridesMap.put(dynamicAdUnitIds.get(adNo), new RideView(dynamicAdUnitIds.get(adNo), ridePos));
                adNo++;
            }

            // Rides with a null category get no header and stay under the previous one.
            if (r.getCategory() != null && !r.getCategory().equals(categoryName)) {
                ridesMap.put(r.getCategory(), new RideView(r.getCategory()));
                categoryName = r.getCategory();
            }

            addOrUpdateRideView(r);

            ridePos++;
        }

        return ridesMap.values().toArray(new RideView[ridesMap.size()]);
    }

    /**
     * A known ride ID is updated in place and keeps its position. A new ID is appended after every
     * existing entry, not next to its category header.
     */
    private void addOrUpdateRideView(Ride r) {
        if (ridesMap.containsKey(r.getId())) {
            ridesMap.get(r.getId()).updateRide(r);
        } else {
            ridesMap.put(r.getId(), new RideView(r));
        }
    }

    /**
     * Animates the view's backgroundColor property over one second.
     */
    private void highlightCell(TextView cell, int targetColor) {
        // Flashes the cell in targetColor, then fades it back to transparent.
        ObjectAnimator.ofObject(cell, "backgroundColor", new ArgbEvaluator(), targetColor, transparentColor).setDuration(1000).start();
    }

    /**
     * Binds the outer activity's rides array directly, so that array must be replaced before
     * notifyDataSetChanged is called.
     */
    private class ListItemWaitingTimeAdapter extends RecyclerView.Adapter<ListItemWaitingTimeAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextRideName, mTextRideWaitingTime;
            public LinearLayout itemListContainer, itemListParentContainer;
            public ImageView imgView;
            public AdView adView;

            public MyViewHolder(View view) {
                super(view);
                mTextRideName = view.findViewById(R.id.textRideName);
                mTextRideWaitingTime = view.findViewById(R.id.textRideWaitingTime);
                imgView = view.findViewById(R.id.imgTrend);
                itemListContainer = view.findViewById(R.id.itemListContainer);
                itemListParentContainer = view.findViewById(R.id.itemListParentContainer);
            }
        }

        private Context mContext;
        private boolean mSelectionOn = false;
        private boolean mSelectAll = false;

        public ListItemWaitingTimeAdapter(Context context) {
            mContext = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_waiting_time, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Restored first because a recycled holder may have been an ad row, where this
            // container was set to GONE.
            holder.itemListContainer.setVisibility(View.VISIBLE);

            // Ride rows use normal type and indented padding; category rows use bold italic upper
            // case with no time text.
            if (rides[position].isRide()) {
                holder.mTextRideName.setText(rides[position].getName());
                holder.mTextRideName.setTypeface(null, Typeface.NORMAL);
                holder.mTextRideWaitingTime.setText(rides[position].getWaitingTime());
                setWaitingTime(holder.mTextRideWaitingTime, holder.imgView, rides[position]);

                holder.mTextRideName.setPadding(20,3,0,3);
                holder.mTextRideWaitingTime.setPadding(0,3,5,3);

            } else if (rides[position].isCategory()) {

                holder.mTextRideName.setText(rides[position].getCategory().toUpperCase());
                holder.mTextRideWaitingTime.setText("");
                holder.mTextRideName.setTypeface(null, Typeface.BOLD_ITALIC);

                holder.mTextRideName.setPadding(5,5,0,5);
                holder.mTextRideWaitingTime.setPadding(0,5,5,5);

            } else if (rides[position].isAdView()) {
                holder.itemListContainer.setVisibility(View.GONE);

                // The AdView is built in code because its unit ID comes from the row's RideView.
                AdView adView = new AdView(WaitingTimeActivity.this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(rides[position].getAdUnitId());
                adView.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                adViewLayoutParams.gravity = Gravity.CENTER;

                // A new AdView is created and added to the parent container on each bind of an ad
                // row; onViewRecycled removes it again.
                holder.itemListParentContainer.addView(adView);
                adView.setLayoutParams(adViewLayoutParams);

                adView.loadAd(new AdRequest.Builder().build());

                dynamicAdViews.add(adView);
                holder.adView = adView;
            }
        }

        /**
         * Removes and destroys the AdView this holder added, so the next bind starts without it
         * and dynamicAdViews no longer lists it.
         */
        @Override
        public void onViewRecycled(MyViewHolder holder) {
            if (holder.adView != null) {
                holder.itemListParentContainer.removeView(holder.adView);
                dynamicAdViews.remove(holder.adView);
                holder.adView.destroy();
                holder.adView = null;
            }
        }

        /**
         * Picks a color tier from the minutes, and a value equal to a threshold falls into the
         * lower tier. For example, with thresholds of 15 (low) and 30 (medium), 45 is red, 20 is
         * orange, and 15 or 30 stay in the tiers below.
         */
        private void setWaitingTime(TextView view, ImageView trendView, RideView ride) {
            if (ride.getMinutes() != null) {
                trendView.setVisibility(View.VISIBLE);
                if (ride.getMinutes() > configuration.getWaitingTimeThresholdMedium()) {
                    //Red. Formula: Minutes > Waiting time threshold medium
                    view.setTextColor(highWaitingColor);
                    setTrendIcon(trendView, ride, highWaitingColor);
                } else if (ride.getMinutes() > configuration.getWaitingTimeThresholdLow()) {
                    //Orange. Formula: Minutes > Waiting time threshold low && Minutes <= Waiting time threshold medium
                    view.setTextColor(mediumWaitingColor);
                    setTrendIcon(trendView, ride, mediumWaitingColor);
                } else {
                    //Green. Formula: Minutes <= Waiting time threshold low
                    view.setTextColor(lowWaitingColor);
                    setTrendIcon(trendView, ride, lowWaitingColor);
                }
            } else {
                // No waiting time: hide the trend icon and color by ride status
                highlightCell(view, pushGreenColor);
                trendView.setVisibility(View.GONE);

                // Closed, Unknown or isClosed rows turn gray and Open rows turn green. Any other
                // status leaves the text color as last set on this view.
                if (ride.getRideStatus().equals(RideStatus.Closed) || ride.getRideStatus().equals(RideStatus.Unknown)|| ride.isClosed()) {
                    view.setTextColor(Color.GRAY);
                } else if (ride.getRideStatus().equals(RideStatus.Open) || ride.isClosed()) {

                    view.setTextColor(lowWaitingColor);
                }
            }
        }

        /**
         * A trend above 0 shows an up arrow, 0 an equal sign, and below 0 a down arrow. The arrow
         * color is chosen by matching the tier color.
         */
        private void setTrendIcon(ImageView trendView, RideView ride, int color) {
            if (ride.getWaitingTimeTrend() > 0) {
                if (color == highWaitingColor) {
                    trendView.setImageResource(R.drawable.arrow_up_red);
                } else if (color == mediumWaitingColor) {
                    trendView.setImageResource(R.drawable.arrow_up_orange);
                } else if (color == lowWaitingColor) {
                    trendView.setImageResource(R.drawable.arrow_up_green);
                }
            } else if (ride.getWaitingTimeTrend() == 0) {
                // A flat trend uses the same blue icon for every tier.
                trendView.setImageResource(R.drawable.equal_blue);
            } else if (ride.getWaitingTimeTrend() < 0) {
                if (color == highWaitingColor) {
                    trendView.setImageResource(R.drawable.arrow_down_red);
                } else if (color == mediumWaitingColor) {
                    trendView.setImageResource(R.drawable.arrow_down_orange);
                } else if (color == lowWaitingColor) {
                    trendView.setImageResource(R.drawable.arrow_down_green);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (rides != null) {
                return rides.length;
            } else {
                return 0;
            }
        }
    }
}
