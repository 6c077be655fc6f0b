/*
 * Console entry point that runs one Italian-language scrape of park 12 through the shared
 * Application, plus a private routine that fetches a fixed queue page and prints its title and
 * each panel heading.
 */
package com.jallera.alnodor;

import com.jallera.alnodor.model.Application;
import com.jallera.alnodor.model.Language;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Parser {
    public static void main(String[] args) {
        Application.getInstance().init(Language.it, "12");
        Application.getInstance().getSinglePark().getRidesWaitingTimes();
    }

    private void parse() {
        Document doc;
        try {
            // Makes the JVM route the connection through the operating system's proxy settings.
            System.setProperty("java.net.useSystemProxies", "true");
            doc = Jsoup.connect("https://queue-times.com/parks/12/queue_times").get();
            System.out.println(doc.title());

            Elements elements = doc.select("h1.panel-title");
            for (Element singleH1 : elements) {
                System.out.println(singleH1.attr("title") + " - " + singleH1.text());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
