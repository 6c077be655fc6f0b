/*
 * Runs Parser.main against the served site with standard output captured, and compares everything
 * it prints. The park title comes first, then one line per ride with its Italian category, name
 * and waiting text, then "done".
 */
package com.jallera.alnodor;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.ClassRule;
import org.junit.Test;

public class ParserTest {
    /**
     * A class rule runs one server for every test in the class.
     */
    @ClassRule
    public static final SiteServer SITE = new SiteServer();

    @Test
    public void mainPrintsTheItalianPageTitleEachRideAndDone() {
        // Kept so the finally block can restore output even if main throws.
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Parser.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        // The trailing empty string makes the expected text end in a newline after "done".
        assertEquals(String.join("\n",
                "Parco 12 - Tempi di attesa",
                "Category: Attrazioni adrenaliniche, Ride: Montagne del Drago, WaitingTime: 30 min",
                "Category: Attrazioni adrenaliniche, Ride: Caduta Libera, WaitingTime: 45 min",
                "Category: Attrazioni per famiglie, Ride: Giostra, WaitingTime: 15 min",
                "Category: Attrazioni per famiglie, Ride: Fiume della Giungla, WaitingTime: Chiuso",
                "Category: Attrazioni per famiglie, Ride: Casa dei Fantasmi, WaitingTime: Fermo tecnico",
                "done", ""), printed.toString());
    }
}
