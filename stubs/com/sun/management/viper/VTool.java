// Stand-in for the management console's API: the console is a host program that is not
// available here, so this file holds only what the DateTime tool and host.Console use.
package com.sun.management.viper;

import javax.swing.JPanel;

/** A tool that is also the panel the console shows; it lays itself out in init. */
public abstract class VTool extends JPanel implements Tool {
}
