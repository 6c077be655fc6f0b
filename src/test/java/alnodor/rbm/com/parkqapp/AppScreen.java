package alnodor.rbm.com.parkqapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts WaitingTimeActivity under Robolectric and reads what its screen shows.
 */
class AppScreen {
    static ActivityController<WaitingTimeActivity> open() throws InterruptedException {
        ActivityController<WaitingTimeActivity> controller = Robolectric.buildActivity(WaitingTimeActivity.class).setup();
        awaitLoad(controller.get());
        return controller;
    }

    /**
     * The Server task runs on a real background thread and hands its park back on the main
     * looper: idle it until the update line or the error line shows, then let the list lay out.
     */
    static void awaitLoad(WaitingTimeActivity activity) throws InterruptedException {
        String wait = activity.getString(R.string.wait);
        String error = activity.getString(R.string.unknown_error);
        for (int i = 0; i < 500 && text(activity, R.id.update).equals(wait) && !text(activity, R.id.parkStatus).equals(error); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(WaitingTimeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(WaitingTimeActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_waitingTimes);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's texts as the screen shows them, "[ad]" for an ad row. */
    static String rowText(WaitingTimeActivity activity, int position) {
        View row = row(activity, position);
        if (row.findViewById(R.id.itemListContainer).getVisibility() == View.GONE) {
            return "[ad]";
        }
        String waitingTime = ((TextView) row.findViewById(R.id.textRideWaitingTime)).getText().toString();
        return ((TextView) row.findViewById(R.id.textRideName)).getText() + (waitingTime.isEmpty() ? "" : " " + waitingTime);
    }
}
