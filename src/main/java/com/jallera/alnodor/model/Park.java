/*
 * Scrapes one park's waiting-times page into rides, name, status text, opening time and an open or
 * closed state, using CSS selectors and URL patterns taken from the shared configuration.
 * getRidesWaitingTimes downloads and parses afresh on each call, while the other getters return
 * what the last parse stored. parseRides builds rides from either category boxes or a flat list,
 * and only the first ride's detail page is then fetched. Every step runs inside one try block, so
 * a missing element or a network error stops the parse and leaves later fields unchanged.
 */
package com.jallera.alnodor.model;

import java.util.ArrayList;
import java.util.Properties;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Park {
    private String id;
    private String name;
    private String country;
    private String opening;
    private String statusAsText;
    private ParkStatus status;
    private String openingTime;
    private Ride[] rides;
    private final Properties config;

    public Park(String id, Properties config) {
        this.id = id;
        this.config = config;
    }

    /**
     * Parse all the rides categories and their relative waiting times.
     */
    public void parseRidesWaitingTimes() {

        // The id fills the park's path pattern; buildUrl then prefixes the language-specific site
        // root.
        String path = String.format(config.getProperty("path.waitingTimes"), this.id);

        String absoluteUrl = Application.getInstance().buildUrl(path);

        Document doc;
        try {
            doc = Jsoup.connect(absoluteUrl).get();
            System.out.println(doc.title());

            Elements rideBoxes = doc.select(config.getProperty("waitingTimes.categoryBox"));
            ArrayList<Ride> allRidesList = new ArrayList<Ride>();
            // Pages with category boxes give each ride its box header as category; otherwise rides
            // come from a flat list with a null category.
            if (rideBoxes.size() > 0) {
                for (Element singleCategoryBox : rideBoxes) {
                    String category = singleCategoryBox.selectFirst(config.getProperty("waitingTimes.categoryHeader")).text();
                    Elements ridesList = singleCategoryBox.select(config.getProperty("waitingTimes.rideItem"));
                    parseRides(allRidesList, category, ridesList);
                }
            } else {
                Elements ridesList = doc.select(config.getProperty("waitingTimes.noCategoryItems"));
                parseRides(allRidesList, null, ridesList);
            }

            // The list is copied into a fresh array, replacing rides from an earlier parse only
            // after all rows were read.
            rides = new Ride[allRidesList.size()];
            rides = allRidesList.toArray(rides);
            // Only the first ride's details are fetched, when the page lists any rides.
            if (rides.length > 0) {
                rides[0].parseDetails();
            }

            name = doc.selectFirst(config.getProperty("park.name")).text();

            // Status text takes only the element's own text, excluding the text of its children.
            Element statusBox = doc.selectFirst(config.getProperty("park.statusBox"));
            statusAsText = statusBox.selectFirst(config.getProperty("park.status")).ownText();
            openingTime = statusBox.selectFirst(config.getProperty("park.openingTime")).text();

            evaluateParkStatus(doc);

            System.out.println("done");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseRides(ArrayList<Ride> allRidesList, String categoryName, Elements ridesList) {
        for (Element singleRide : ridesList) {
            String rideName = singleRide.selectFirst(config.getProperty("waitingTimes.rideName")).text();
            String rideWaitingTime = singleRide.selectFirst(config.getProperty("waitingTimes.rideWaitingTime")).text();
            String detailPage = singleRide.selectFirst(config.getProperty("waitingTimes.rideLink")).attr("href");
            // The ride id is the last path segment of the link, e.g. /parks/12/rides/345 gives
            // 345; a link without a slash is used whole.
            String id = detailPage.substring(detailPage.lastIndexOf('/') + 1);
            RideStatus status = getRideStatus(singleRide);

            System.out.println(String.format("Category: %s, Ride: %s, WaitingTime: %s", categoryName, rideName, rideWaitingTime));
            allRidesList.add(new Ride(config, id, categoryName, rideName, rideWaitingTime, detailPage, status));
        }
    }

    /**
     * Open is tested first, so a page matching both selectors counts as open; matching neither
     * leaves Unknown.
     */
    private void evaluateParkStatus(Document doc) {
        status = ParkStatus.Unknown;
        String openStyle = config.getProperty("park.statusOpen");
        String closedStyle = config.getProperty("park.statusClosed");

        if (statusElementExists(doc, openStyle)) {
            status = ParkStatus.Open;
        } else if (statusElementExists(doc, closedStyle)) {
            status = ParkStatus.Closed;
        }
    }

    /**
     * Tests the row against the open, closed and warning selectors in that order and keeps the
     * first match, else Unknown.
     */
    private RideStatus getRideStatus(Element element) {
        RideStatus status = RideStatus.Unknown;
        final String openStyle = config.getProperty("waitingTimes.statusOpen");
        final String closedStyle = config.getProperty("waitingTimes.statusClosed");
        final String warningStyle = config.getProperty("waitingTimes.statusWarning");

        if (statusElementExists(element, openStyle)) {
            status = RideStatus.Open;
        } else if (statusElementExists(element, closedStyle)) {
            status = RideStatus.Closed;
        } else if (statusElementExists(element, warningStyle)) {
            status = RideStatus.Warning;
        }
        return status;
    }


    /**
     * True when the selector matches any element within the given one.
     */
    private boolean statusElementExists(Element element, String cssStyle) {
        Element statusElement = element.selectFirst(cssStyle);
        return !(statusElement == null);
    }

    /**
     * Downloads and parses again on every call before returning the rides.
     */
    public Ride[] getRidesWaitingTimes() {
        parseRidesWaitingTimes();
        return rides;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getOpening() {
        return opening;
    }

    public Ride[] getRides() {
        return rides;
    }

    public String getStatusAsText() {
        return statusAsText;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public ParkStatus getStatus() {
        return status;
    }
}
