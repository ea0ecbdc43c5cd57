package com.event;

/**
 * Tells list screens whether pull-to-refresh is enabled.
 */
public class RefreshEvent extends BaseEvent {

    public boolean isRefreshing;
}
