// Stand-in for the management console's API: the console is a host program that is not
// available here, so this file holds only what the DateTime tool and host.Console use.
package com.sun.management.viper;

import com.sun.management.viper.console.VConsoleActionListener;

import java.io.InputStream;
import java.io.PrintStream;

/** What the console calls on a tool it loads. */
public interface Tool {
    void init(ToolInfrastructure inf);

    int runCommandLine(String[] args, InputStream input, PrintStream output, PrintStream error);

    void destroy() throws CriticalStopException;

    void addConsoleActionListener(VConsoleActionListener listener);
}
