// Stand-in for the management console's API: the console is a host program that is not
// available here, so this file holds only what the DateTime tool and host.Console use.
package com.sun.management.viper.console;

import java.util.Date;
import java.util.EventObject;

/** A message for the console's log; the stand-in keeps the message only. */
public class VLogEvent extends EventObject {
    private final String message;

    public VLogEvent(Object source, int level, Date date, String title, String summary,
                     String message, Throwable throwable, Object data) {
        super(source);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
