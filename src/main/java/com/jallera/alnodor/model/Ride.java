/*
 * Holds one ride scraped from a park page; the constructor derives its numeric wait and its closed
 * flag from the waiting-time text. Words meaning closed come from the translation.closed setting.
 * parseDetails later fetches the ride's own page to fill a list of name and value details. Paths
 * are resolved to absolute URLs through the shared Application.
 */
package com.jallera.alnodor.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Ride {
    private String id;
    private String category;
    private String name;
    private String waitingTime;
    private String path;
    private String minHeight;
    private Integer minutes;
    private boolean closed;
    private String minHeightAccompanied;
    private RideStatus status;
    private List<RideDetail> rideDetailsList = new ArrayList<RideDetail>();
    private String[] translationClosed;
    private final Properties config;

    public Ride(Properties config, String id, String category, String name, String waitingTime, String path, RideStatus status) {
        this.config = config;
        // The setting is trimmed, upper-cased and split on |, e.g. Closed|Chiuso gives CLOSED and
        // CHIUSO; each piece keeps any inner spaces.
        this.translationClosed = this.config.getProperty("translation.closed").trim().toUpperCase().split("\\|");
        this.id = id;
        this.category = category;
        this.name = name;
        this.waitingTime = waitingTime;
        this.path = path;
        this.status = status;
        setMinutes(waitingTime);
        // A text that yields a number is never treated as closed; only number-free text is checked
        // for a closed word.
        if (this.minutes == null){
            setClosed(waitingTime);
        } else {
            this.closed = false;
        }
    }

    /**
     * Case-insensitive substring test, so chiuso and Closed both match; the first hit ends the
     * loop.
     */
    private void setClosed(String waitingTime) {
        this.closed = false;
        for(String translation : translationClosed){
            if(waitingTime.toUpperCase().indexOf(translation) >= 0) {
                this.closed = true;
                break;
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public String getPath() {
        return path;
    }

    public String getAbsolutePath() {
        return Application.getInstance().getAbsoluteUrl(path);
    }

    public String getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(String minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * Every space-separated piece that parses as an integer overwrites the last, so 10 - 20 gives
     * 20 and 35 mins gives 35. With no numeric piece, minutes stays null.
     */
    private void setMinutes(String waitingTime) {
        String[] pieces = waitingTime.split(" ");
        for (String singlePiece : pieces) {
            try {
                this.minutes = Integer.parseInt(singlePiece.trim());
            } catch (Exception ex) {
            }
        }
    }

    public Integer getMinutes() {
        return minutes;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getMinHeightAccompanied() {
        return minHeightAccompanied;
    }

    public List<RideDetail> getRideDetailsList() {
        return rideDetailsList;
    }

    public RideStatus getStatus() {
        return status;
    }

    private boolean statusElementExists(Document doc, String cssStyle) {
        Element statusElement = doc.selectFirst(cssStyle);
        return !(statusElement == null);
    }

    public void parseDetails() {
        String detailAbsoluteUrl = getAbsolutePath();
        Document doc;
        try {
            doc = Jsoup.connect(detailAbsoluteUrl).get();
            Elements detailRows = doc.select(config.getProperty("ride.details"));
            // The old details are cleared only after the page loaded and rows were selected, so a
            // failed fetch keeps them; a failure mid-loop leaves a partial list.
            rideDetailsList.clear();
            for (Element singleDetail : detailRows) {
                String nameCss = config.getProperty("rideDetail.name");
                String valueCss = config.getProperty("rideDetail.value");
                String name = singleDetail.selectFirst(nameCss).ownText();
                String value = singleDetail.selectFirst(valueCss).ownText();
                rideDetailsList.add(new RideDetail(name, value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
