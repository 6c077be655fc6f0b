/*
 * Loads per-park and shared settings from two asset property files and exposes them as typed
 * values. A lookup checks the per-park table first and falls back to the shared one, so a key in
 * park.properties overrides the same key in park-common.properties. init must run with a Context
 * before any getter. Until then both tables are empty, every lookup yields null, and the numeric
 * getters throw NumberFormatException.
 */
package alnodor.rbm.com.parkqapp;

import android.content.Context;
import android.content.res.AssetManager;

import com.jallera.alnodor.model.Language;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Configuration {
    /**
     * Eager singleton, so all callers share these tables and the stored Context.
     */
    private static Configuration internalInstance = new Configuration();
    public Context context = null;
    private Properties configuration;
    private Properties commonConfiguration;

    private Configuration() {
        this.configuration = new Properties();
        this.commonConfiguration = new Properties();
    }

    public static Configuration getInstance(){
        return internalInstance;
    }

    /**
     * Throws IOException if either asset is absent; the per-park file loads first, so a failure
     * there leaves the shared table empty.
     */
    public void init(Context context) throws IOException {
        this.context = context;
        AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open("park.properties")) {
            configuration.load(inputStream);
        }
        try (InputStream commonInputStream = assetManager.open("park-common.properties")) {
            commonConfiguration.load(commonInputStream);
        }
    }

    private String getProperty(String propertyKey){
        String property = configuration.getProperty(propertyKey);
        if(property != null){
            return property;
        } else {
            return commonConfiguration.getProperty(propertyKey);
        }
    }

    public String getParkCode() {
        return getProperty("park.code");
    }

    public Language getDefaultLanguage() {
        return Language.valueOf(getProperty("park.defaultLanguage"));
    }

    public int getWaitingTimeThresholdLow() {
        return Integer.parseInt(getProperty("waitingTime.thresholdLow"));
    }

    public int getWaitingTimeThresholdMedium() {
        return Integer.parseInt(getProperty("waitingTime.thresholdMedium"));
    }

    public int getInterstitialShowDelay() {
        return Integer.parseInt(getProperty("ads.interstitial.showDelay"));
    }

    public int getDynamicBannersNumber() {
        return Integer.parseInt(getProperty("ads.banner.dynamicBannersNumber"));
    }

    /**
     * The banner id is appended to the key, e.g. id 2 reads ads.banner.dynamicBanners.adUnitId.2;
     * null when neither file has it.
     */
    public String getDynamicBannerAdUnitId(int bannerId) {
        return getProperty("ads.banner.dynamicBanners.adUnitId." + bannerId);
    }
}
