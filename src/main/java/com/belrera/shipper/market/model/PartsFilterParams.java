/*
 * Holds the bransTypeIn and partTypeIn string lists that filter parts listings.
 */
package com.belrera.shipper.market.model;

import java.util.List;

public class PartsFilterParams {

    public List<String> bransTypeIn;

    public List<String> partTypeIn;

}
