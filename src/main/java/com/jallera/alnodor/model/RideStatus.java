/*
 * Ride state; Warning and Unknown cover the third selector and no match.
 */
package com.jallera.alnodor.model;

public enum RideStatus {
    Open, Closed, Warning, Unknown
}
