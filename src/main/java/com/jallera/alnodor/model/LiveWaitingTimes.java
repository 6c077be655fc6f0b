/*
 * A Parser whose parse method does nothing.
 */
package com.jallera.alnodor.model;

public class LiveWaitingTimes implements Parser{
    @Override
    public void parse() {
    }
}
