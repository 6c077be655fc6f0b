/*
 * Drives WaitingTimeActivity under Robolectric against the pages SiteServer serves, reading the
 * screen through AppScreen. Each test opens the activity, which AppScreen.open holds until the
 * update line leaves its waiting text or the status shows the error. To change what the next load
 * sees, a test sets SiteServer.overlay first, then starts the load, then calls awaitLoad. The
 * server answers from the overlay folder first and falls back to stubs/site for any page the
 * folder lacks.
 */
package alnodor.rbm.com.parkqapp;

import static alnodor.rbm.com.parkqapp.AppScreen.row;
import static alnodor.rbm.com.parkqapp.AppScreen.rowText;
import static alnodor.rbm.com.parkqapp.AppScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.jallera.alnodor.SiteServer;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class WaitingTimeActivityTest {
    /**
     * Compared with getCurrentTextColor, so these must be the full-alpha ARGB ints that parseColor
     * returns.
     */
    private static final int GREEN = Color.parseColor("#08BE8A");
    private static final int ORANGE = Color.parseColor("#FF6A00");
    private static final int RED = Color.parseColor("#FF0000");
    /**
     * Assigned to SiteServer.overlay to serve its pages ahead of the base site.
     */
    private static final String REFRESHED_PAGE = "src/test/resources/refresh";

    @Rule
    public final SiteServer site = new SiteServer();

    @Test
    public void opensWithTheParkAndItsRidesInTheSiteOrder() throws Exception {
        WaitingTimeActivity activity = AppScreen.open().get();
        assertEquals("Adventure Park", text(activity, R.id.parkName));
        assertEquals("Open - 09:00 - 22:00", text(activity, R.id.parkStatus));
        assertEquals(GREEN, ((TextView) activity.findViewById(R.id.parkStatus)).getCurrentTextColor());
        assertTrue(text(activity, R.id.update).startsWith("Updated "));
        // Headers have no waiting time, so rowText gives only their name; ad rows hide the item
        // container and read as "[ad]".
        String[] rows = {"[ad]", "THRILL RIDES", "Dragon Coaster 30 min", "Free Fall 45 min", "FAMILY RIDES",
                "Carousel 15 min", "[ad]", "Jungle River Closed", "Ghost House Technical stop"};
        // rides holds ad and header rows as well as rides, so its length is the row count, 9.
        assertEquals(rows.length, activity.rides.length);
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], rowText(activity, i));
        }
    }

    @Test
    public void rowsShowHeadersAndWaitingTimesInTheirTierColours() throws Exception {
        WaitingTimeActivity activity = AppScreen.open().get();
        // Position 1 is the "THRILL RIDES" header.
        TextView header = row(activity, 1).findViewById(R.id.textRideName);
        assertEquals(Typeface.BOLD_ITALIC, header.getTypeface().getStyle());
        // Positions follow the first test's rows: 2 is 30 min (orange), 3 is 45 min (red), 5 is 15
        // min (green), 7 is Closed (grey).
        assertEquals(ORANGE, waitingTime(activity, 2).getCurrentTextColor());
        assertEquals(RED, waitingTime(activity, 3).getCurrentTextColor());
        assertEquals(GREEN, waitingTime(activity, 5).getCurrentTextColor());
        assertEquals(Color.GRAY, waitingTime(activity, 7).getCurrentTextColor());
        // A closed ride shows no trend icon.
        assertEquals(View.GONE, row(activity, 7).findViewById(R.id.imgTrend).getVisibility());
    }

    @Test
    public void refreshFromTheButtonSwipeAndTimerShowsTrendsUntilPaused() throws Exception {
        ActivityController<WaitingTimeActivity> controller = AppScreen.open();
        WaitingTimeActivity activity = controller.get();
        // Set before the click so that this load reads the refresh pages. Against the first load,
        // Dragon Coaster goes 30 to 35 (red up arrow), Free Fall 45 to 20 (orange down arrow), and
        // Carousel stays the same (blue equals).
        SiteServer.overlay = REFRESHED_PAGE;
        activity.findViewById(R.id.btnRefresh).performClick();
        AppScreen.awaitLoad(activity);
        assertEquals("Dragon Coaster 35 min", rowText(activity, 2));
        assertEquals(R.drawable.arrow_up_red, trendIcon(activity, 2));
        assertEquals("Free Fall 20 min", rowText(activity, 3));
        assertEquals(R.drawable.arrow_down_orange, trendIcon(activity, 3));
        assertEquals(R.drawable.equal_blue, trendIcon(activity, 5));

        SiteServer.overlay = null;
        // Calls the swipe layout's private listener by reflection, as a swipe gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.swipeRefresh), "mListener").onRefresh();
        AppScreen.awaitLoad(activity);
        assertEquals("Dragon Coaster 30 min", rowText(activity, 2));

        SiteServer.overlay = REFRESHED_PAGE;
        // Moving the main looper on by one interval fires the timed refresh; awaitLoad then waits
        // for its fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WaitingTimeActivity.REFRESH_INTERVAL));
        AppScreen.awaitLoad(activity);
        assertEquals("Dragon Coaster 35 min", rowText(activity, 2));

        // While paused the timer must not reload: the base pages would bring back 30 min. The
        // sleep and idle give any fetch that did start time to post its result before the checks.
        controller.pause();
        SiteServer.overlay = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WaitingTimeActivity.REFRESH_INTERVAL));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(activity, R.id.update).startsWith("Updated "));
        assertEquals("Dragon Coaster 35 min", rowText(activity, 2));
    }

    @Test
    public void adRowsSpreadThroughTheListAndBannersShowOnceAnAdLoads() throws Exception {
        WaitingTimeActivity activity = AppScreen.open().get();
        // The two ad rows, 0 and 6, carry different ad unit ids.
        assertEquals("ca-app-pub-0000000000000000/0000000001", activity.rides[0].getAdUnitId());
        assertEquals("ca-app-pub-0000000000000000/0000000002", activity.rides[6].getAdUnitId());
        // The counts are checked after a second load, so binding the rows again must not add ad
        // views: ad rows hold two children, rides one, and two ad views are tracked.
        activity.findViewById(R.id.btnRefresh).performClick();
        AppScreen.awaitLoad(activity);
        for (int i = 0; i < activity.rides.length; i++) {
            ViewGroup parentContainer = row(activity, i).findViewById(R.id.itemListParentContainer);
            assertEquals(activity.rides[i].isAdView() ? 2 : 1, parentContainer.getChildCount());
        }
        assertEquals(2, ReflectionHelpers.<List<AdView>>getField(activity, "dynamicAdViews").size());
        AdView banner = activity.findViewById(R.id.adViewTop);
        assertEquals(View.GONE, banner.getVisibility());
        // This AdView never loads by itself; calling its kept listener plays a load, which must
        // make the hidden banner visible.
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void theDeviceLanguagePicksTheSitePagesElseTheParkDefault() throws Exception {
        // The default locale is read when the activity opens. Italian has site pages; Japanese
        // does not, so the park's default English name shows.
        Locale.setDefault(Locale.ITALIAN);
        assertEquals("Parco Avventura", text(AppScreen.open().get(), R.id.parkName));
        Locale.setDefault(Locale.JAPANESE);
        assertEquals("Adventure Park", text(AppScreen.open().get(), R.id.parkName));
    }

    @Test
    public void anUnreachableSiteShowsTheUnknownErrorAndKeepsTheRows() throws Exception {
        WaitingTimeActivity activity = AppScreen.open().get();
        // Stopping the server makes the next fetch fail. The error shows as a toast and as red
        // status text, and the rows from the first load stay.
        site.after();
        activity.findViewById(R.id.btnRefresh).performClick();
        AppScreen.awaitLoad(activity);
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
        assertEquals("Unknown error", text(activity, R.id.parkStatus));
        assertEquals(RED, ((TextView) activity.findViewById(R.id.parkStatus)).getCurrentTextColor());
        assertEquals("Dragon Coaster 30 min", rowText(activity, 2));
    }

    private static TextView waitingTime(WaitingTimeActivity activity, int position) {
        return row(activity, position).findViewById(R.id.textRideWaitingTime);
    }

    private static int trendIcon(WaitingTimeActivity activity, int position) {
        ImageView icon = row(activity, position).findViewById(R.id.imgTrend);
        // Checking visibility first makes a hidden icon fail here rather than compare its
        // drawable.
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Returns the resource id the drawable was created from, so it can be matched against
        // R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
