package com.bean;

/**
 * Area list entry of the start-shipment screen.
 */
public class CitiesBean {
}
