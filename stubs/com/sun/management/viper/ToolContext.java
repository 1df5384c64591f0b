// Stand-in for the management console's API: the console is a host program that is not
// available here, so this file holds only what the DateTime tool and host.Console use.
package com.sun.management.viper;

public interface ToolContext {
}
