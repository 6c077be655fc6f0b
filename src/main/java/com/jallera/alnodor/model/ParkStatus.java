/*
 * Park open state; Unknown when neither status selector matches.
 */
package com.jallera.alnodor.model;

public enum ParkStatus {
    Open, Closed, Unknown
}
