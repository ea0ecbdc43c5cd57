package com.bean;

/**
 * One dictionary entry: the label shown and the value sent.
 */
public class DictItem {

    public String label;
    public String value;

    public DictItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
