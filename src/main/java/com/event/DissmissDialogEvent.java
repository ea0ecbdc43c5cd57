package com.event;

/**
 * Posted by BaseLoader when a reply cannot be read: open loading dialogs should close.
 */
public class DissmissDialogEvent extends BaseEvent {
}
