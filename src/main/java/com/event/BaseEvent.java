package com.event;

/**
 * Base type of the app's events posted through {@link EventBus}.
 */
public class BaseEvent {
}
