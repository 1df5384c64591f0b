// Stand-in for the management console's API: the console is a host program that is not
// available here, so this file holds only what the DateTime tool and host.Console use.
package com.sun.management.viper.util;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** Reads a tool's command line against the options added to it. */
public class CommandParser {
    private final String toolName;
    private final String description;
    private final PrintStream output;
    private final List<CommandOption> options = new ArrayList<>();

    public CommandParser(String toolName, String description, boolean exitOnHelp,
                         InputStream input, PrintStream output) {
        this.toolName = toolName;
        this.description = description;
        this.output = output;
    }

    public void addOption(CommandOption option) {
        options.add(option);
    }

    /**
     * Clears every option, then marks each one given in args and keeps its argument. An unknown
     * flag or a missing argument prints a message and the usage, and returns false.
     */
    public boolean parseArgs(String[] args) {
        for (CommandOption option : options) {
            option.clear();
        }
        for (int i = 0; i < args.length; i++) {
            CommandOption option = find(args[i]);
            if (option == null) {
                printUsage("Unknown option: " + args[i]);
                return false;
            }
            String argument = null;
            if (option.argumentCount > 0) {
                if (++i == args.length) {
                    printUsage("Option " + args[i - 1] + " needs " + option.name);
                    return false;
                }
                argument = args[i];
            }
            option.set(argument);
        }
        return true;
    }

    /** Prints the message, if any, then the tool's name, description and options. */
    public void printUsage(String message) {
        if (message != null) {
            output.println(message);
        }
        output.println("Usage: " + toolName + " - " + description);
        for (CommandOption option : options) {
            String argument = option.argumentCount > 0 ? " " + option.name : "";
            output.println("  -" + option.flag + argument + "\t" + option.description);
        }
    }

    private CommandOption find(String arg) {
        for (CommandOption option : options) {
            if (arg.equals("-" + option.flag)) {
                return option;
            }
        }
        return null;
    }
}
