// Stand-in for the management console's API: the console is a host program that is not
// available here, so this file holds only what the DateTime tool and host.Console use.
package com.sun.management.viper.util;

/**
 * One command-line option, such as "-d mm/dd/yy": CommandParser marks it given and keeps its
 * argument. The name is the argument's name in the usage.
 */
public class CommandOption {
    final String name;
    final String description;
    final String flag;
    final int argumentCount;
    private boolean set;
    private String argument;

    public CommandOption(String name, String description, String flag, int argumentCount,
                         boolean optional, boolean repeatable, Object defaultValue,
                         boolean hidden) {
        this.name = name;
        this.description = description;
        this.flag = flag;
        this.argumentCount = argumentCount;
    }

    public boolean wasSet() {
        return set;
    }

    public String getArgument() {
        return argument;
    }

    void clear() {
        set = false;
        argument = null;
    }

    void set(String argument) {
        set = true;
        this.argument = argument;
    }
}
