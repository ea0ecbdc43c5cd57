package com.event;

/**
 * Posted by BaseLoader when the server refuses the login token (HTTP 401).
 */
public class StartLoginEvent extends BaseEvent {
}
