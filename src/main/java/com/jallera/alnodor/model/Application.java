/*
 * Process-wide holder for the chosen language, the fixed park id and the scraper settings loaded
 * from the classpath file config.properties. init must run before the other methods, since URL
 * building and park creation read the loaded settings. Calling init again replaces all three.
 */
package com.jallera.alnodor.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Application implements Parser {
    private String fixedPark;
    private Park[] parks;
    private static Application internalInstance = new Application();
    private String localizedRootPath;
    private Language language;
    private Properties configuration;

    private Application() {
    }

    public static Application getInstance() {
        return internalInstance;
    }

    @Override
    public void parse() {

    }

    public void init(Language language, String fixedPark) {
        this.language = language;
        this.fixedPark = fixedPark;
        try (InputStream inputStream = Application.class.getResourceAsStream("/config.properties")) {
            configuration = new Properties();
            configuration.load(inputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        localizedRootPath = configuration.getProperty("path.localizedSiteRoot");
    }

    public String buildUrl(String urlPart) {
        String languageCode = getLanguageCode();
        // The localized root is a format pattern filled with the language code, e.g. a pattern
        // root/%s with German gives root/de, and the path is then appended.
        return String.format(localizedRootPath, languageCode) + urlPart;
    }

    public String getAbsoluteUrl(String path) {
        String rootPath = configuration.getProperty("path.siteRoot");
        return rootPath + path;
    }

    private String getLanguageCode() {
        String languageCode = "";
        // English, or no language, yields an empty code; any other value uses its enum name.
        if (language != null && !language.equals(Language.en)) {
            languageCode = language.toString();
        }
        return languageCode;
    }

    public Park[] getParks() {
        return parks;
    }

    public Park getSinglePark() {
        if (fixedPark != null) {
            return new Park(fixedPark, configuration);
        } else {
            return null;
        }
    }
}
