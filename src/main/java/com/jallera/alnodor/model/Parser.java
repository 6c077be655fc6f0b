/*
 * Single-method contract implemented by Application and LiveWaitingTimes.
 */
package com.jallera.alnodor.model;

public interface Parser {
    void parse();
}
