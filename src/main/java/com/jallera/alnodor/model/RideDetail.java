package com.jallera.alnodor.model;

/**
 * One row of a ride's detail page: a name and its value.
 */
public class RideDetail {
    private String name;
    private String value;

    public RideDetail(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
