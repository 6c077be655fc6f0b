/*
 * Wraps one entry of a list that is either a ride, a category heading or an ad slot, chosen by the
 * constructor used and tested by which field is non-null. The ride-only getters delegate straight
 * to the wrapped ride, so calling them on a category or ad entry throws NullPointerException.
 * updateRide keeps the old ride's minutes so getWaitingTimeTrend can compare them with the new
 * ride's.
 */
package alnodor.rbm.com.parkqapp.model;

import com.jallera.alnodor.model.Ride;
import com.jallera.alnodor.model.RideStatus;

public class RideView {

    private Ride ride;
    private String category;
    private Integer previousWaitingTime = null;
    private boolean isAdView = false;
    private String adUnitId = null;
    private int position = -1;

    public RideView(Ride ride) {
        this.ride = ride;
    }

    public RideView(String category) {
        this.category = category;
    }

    public RideView(String adUnitId, int position) {
        this.adUnitId = adUnitId;
        this.position = position;
    }

    public boolean isCategory() {
        return (category != null);
    }

    public boolean isRide() {
        return (ride != null);
    }

    public boolean isAdView() {
        return (adUnitId != null);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getId() {
        // Category is checked first, then ride, then ad unit, so an entry with none of them set
        // returns null.
        if(isCategory()) {
            return category;
        } else if(isRide()) {
            return ride.getId();
        } else if(isAdView()) {
            return adUnitId;
        } else {
            return null;
        }
    }

    public String getCategory() {
        // A ride entry takes its category from the ride itself, since the category field is null
        // for rides.
        return isRide() ? ride.getCategory() : category;
    }

    public String getName() {
        return ride.getName();
    }

    public String getWaitingTime() {
        return ride.getWaitingTime();
    }

    public Integer getMinutes() {
        return ride.getMinutes();
    }

    public String getMinHeight() {
        return ride.getMinHeight();
    }

    public RideStatus getRideStatus() {
        return ride.getStatus();
    }

    public boolean isClosed() {
        return ride.isClosed();
    }

    public String getPath() {
        return ride.getPath();
    }

    public void updateRide(Ride ride) {
        // The old minutes must be read before the ride is replaced; on a non-ride entry this.ride
        // is null and this line throws.
        previousWaitingTime = this.ride.getMinutes();
        this.ride = ride;
    }

    public int getWaitingTimeTrend() {
        // Gives 1 when the wait rose, -1 when it fell, and 0 when it is unchanged or either value
        // is unknown. For example, previous 10 and now 15 gives 1. The equals check compares
        // Integer values rather than references.
        if(previousWaitingTime == null || ride.getMinutes() == null
                 || previousWaitingTime.equals(ride.getMinutes())) {
            return 0;
        } else if (previousWaitingTime < ride.getMinutes()) {
            return 1;
        } else if(previousWaitingTime > ride.getMinutes()) {
            return -1;
        }
        return 0;
    }

}
