// Stand-in for the management console's API: the console is a host program that is not
// available here, so this file holds only what the DateTime tool and host.Console use.
package com.sun.management.viper;

/** The console's side of a tool: it serves and takes back services. */
public interface ToolInfrastructure {
    Service getServiceByName(String name) throws VException;

    void releaseService(Service service) throws VException;
}
