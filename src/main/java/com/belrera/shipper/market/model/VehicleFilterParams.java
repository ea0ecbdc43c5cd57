/*
 * Holds five string lists used as vehicle filters: bus, brand and truck types, price, and length.
 */
package com.belrera.shipper.market.model;

import java.util.List;

public class VehicleFilterParams {

    public List<String> busTypeIn;

    public List<String> brandTypeIn;

    public List<String> truckTypeIn;

    public List<String> price;

    public List<String> length;

}
