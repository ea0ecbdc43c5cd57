package com.event;

/**
 * Asks the home screen to open the password renewal page.
 */
public class UpdatePasswdEvent extends BaseEvent {
}
