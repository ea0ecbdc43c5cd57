package com.framework_library.helper;

/**
 * The tab that the tab host shows now.
 */
public class NavigationHelper {

    private static int sCurrentPage;

    public static int getCurrentPage() {
        return sCurrentPage;
    }

    public static void setCurrentPage(int index) {
        sCurrentPage = index;
    }
}
