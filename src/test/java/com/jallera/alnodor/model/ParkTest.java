/*
 * Reads park 12 through the Application singleton for a given language and overlay folder, then
 * checks the parsed park, rides, statuses and details. A single class-wide server serves every
 * test, so load sets the overlay on each call. The order of steps in load matters: set the
 * overlay, then call init, then getSinglePark, and only then fetch the rides.
 */
package com.jallera.alnodor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jallera.alnodor.SiteServer;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.junit.ClassRule;
import org.junit.Test;

public class ParkTest {
    /**
     * Each folder is served ahead of the base site: flat has ungrouped rides, refresh has a closed
     * park, and empty has no rides.
     */
    private static final String FLAT_PAGE = "src/test/resources/flat";
    private static final String CLOSED_PARK_PAGE = "src/test/resources/refresh";
    private static final String NO_RIDES_PAGE = "src/test/resources/empty";

    @ClassRule
    public static final SiteServer SITE = new SiteServer();

    private static Park load(Language language, String overlay) {
        SiteServer.overlay = overlay;
        Application.getInstance().init(language, "12");
        Park park = Application.getInstance().getSinglePark();
        // The return value is ignored; the call loads the rides that getRides reads later.
        park.getRidesWaitingTimes();
        return park;
    }

    @Test
    public void ridesComeFromCategoryBoxesOrAFlatListWithTheirStatus() {
        // The base English page groups five rides in category boxes: the first is Dragon Coaster
        // (Thrill rides) and the last is in Family rides.
        Ride[] rides = load(Language.en, null).getRides();
        assertEquals(5, rides.length);
        assertEquals("101", rides[0].getId());
        assertEquals("Dragon Coaster", rides[0].getName());
        assertEquals("Thrill rides", rides[0].getCategory());
        assertEquals("Family rides", rides[4].getCategory());
        RideStatus[] statuses = {RideStatus.Open, RideStatus.Open, RideStatus.Open, RideStatus.Closed, RideStatus.Warning};
        for (int i = 0; i < rides.length; i++) {
            assertEquals(statuses[i], rides[i].getStatus());
        }

        // A flat list gives rides no category; a ride with no status text reads as Unknown.
        rides = load(Language.en, FLAT_PAGE).getRides();
        assertEquals(2, rides.length);
        assertNull(rides[0].getCategory());
        assertEquals(RideStatus.Unknown, rides[0].getStatus());
        assertEquals(RideStatus.Closed, rides[1].getStatus());
    }

    @Test
    public void parkNameStatusAndOpeningTimeAreRead() {
        Park park = load(Language.en, null);
        assertEquals("Adventure Park", park.getName());
        assertEquals("Open", park.getStatusAsText());
        assertEquals("09:00 - 22:00", park.getOpeningTime());
        assertEquals(ParkStatus.Open, park.getStatus());
        assertEquals(ParkStatus.Closed, load(Language.en, CLOSED_PARK_PAGE).getStatus());
        assertEquals(ParkStatus.Unknown, load(Language.en, FLAT_PAGE).getStatus());

        // With no rides, the name is still read, and the "Closed today" opening text goes with a
        // Closed status.
        park = load(Language.en, NO_RIDES_PAGE);
        assertEquals(0, park.getRides().length);
        assertEquals("Adventure Park", park.getName());
        assertEquals("Closed today", park.getOpeningTime());
        assertEquals(ParkStatus.Closed, park.getStatus());
    }

    @Test
    public void minutesAreTheLastNumberAndClosedWordsMatchInAnyCase() throws IOException {
        Properties config = new Properties();
        config.load(Park.class.getResourceAsStream("/config.properties"));
        // A range yields its last number: "10 - 15 min" gives 15.
        Ride range = new Ride(config, "1", null, "A", "10 - 15 min", "/rides/1", RideStatus.Open);
        assertEquals(Integer.valueOf(15), range.getMinutes());
        assertFalse(range.isClosed());
        // Closed words in several languages and letter cases give no minutes and count as closed.
        for (String closedText : new String[] {"Closed", "chiuso", "GESCHLOSSEN", "Ferm\u00e9", "Cerrado hoy"}) {
            Ride closed = new Ride(config, "1", null, "A", closedText, "/rides/1", RideStatus.Unknown);
            assertNull(closed.getMinutes());
            assertTrue(closedText, closed.isClosed());
        }
        // A Warning status alone does not make a ride closed.
        assertFalse(new Ride(config, "1", null, "A", "Technical stop", "/rides/1", RideStatus.Warning).isClosed());
    }

    @Test
    public void buildUrlPutsTheLanguageCodeAfterTheSiteRoot() {
        Application.getInstance().init(Language.it, "12");
        // Italian puts "it" after the root; English gives an empty code and a double slash, which
        // SiteServer strips.
        assertEquals("http://localhost:8765/it/parks/12/", Application.getInstance().buildUrl("/parks/12/"));
        Application.getInstance().init(Language.en, "12");
        assertEquals("http://localhost:8765//parks/12/", Application.getInstance().buildUrl("/parks/12/"));
    }

    @Test
    public void firstRideDetailRowsAreRead() {
        // The first ride's detail rows on the Italian page: two name and value pairs.
        List<RideDetail> details = load(Language.it, null).getRides()[0].getRideDetailsList();
        assertEquals(2, details.size());
        assertEquals("Altezza minima", details.get(0).getName());
        assertEquals("120 cm", details.get(0).getValue());
        assertEquals("Durata", details.get(1).getName());
    }
}
