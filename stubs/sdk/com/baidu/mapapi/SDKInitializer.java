// Stand-in for the Baidu map SDK's initializer (no registry serves that SDK): the stand-in map,
// location and search classes need no set-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
