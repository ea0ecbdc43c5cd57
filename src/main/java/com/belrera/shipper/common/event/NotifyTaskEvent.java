package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * A task changed: finish true closes the task page, otherwise it reloads.
 */
public class NotifyTaskEvent extends BaseEvent {

    public boolean finish;

    public NotifyTaskEvent() {
    }

    public NotifyTaskEvent(boolean finish) {
        this.finish = finish;
    }
}
