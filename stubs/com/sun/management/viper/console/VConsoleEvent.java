// Stand-in for the management console's API: the console is a host program that is not
// available here, so this file holds only what the DateTime tool and host.Console use.
package com.sun.management.viper.console;

import java.util.EventObject;

/** An event a tool sends to the console, such as "vconsole.logevent" with a VLogEvent. */
public class VConsoleEvent extends EventObject {
    private final String type;
    private final Object payload;

    public VConsoleEvent(Object source, String type, Object payload) {
        super(source);
        this.type = type;
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
