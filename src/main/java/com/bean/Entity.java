package com.bean;

import com.google.gson.Gson;

/**
 * Base of the JSON beans. toString() gives the bean's JSON, which GSON reads back into the same
 * class.
 */
public class Entity {

    public static final Gson GSON = new Gson();

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
