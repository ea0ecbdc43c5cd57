// Stand-in for the Baidu location SDK's address of a fix (no registry serves that SDK).
package com.baidu.location;

public class Address {
    /**
     * The full address text, or null.
     */
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
