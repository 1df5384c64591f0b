/*
 * Builds a scrolling list of every time zone ID the JVM reports, each followed by that zone's long
 * display name. It otherwise fills in the Tool lifecycle with empty bodies or null and -1 returns.
 * setDate ignores its argument, so the list never changes after construction, and the stored
 * properties are read nowhere in this class.
 */
package DateTime.client;

import com.sun.management.viper.Tool;
import com.sun.management.viper.ToolContext;
import com.sun.management.viper.ToolInfo;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.console.VConsoleActionListener;
import com.sun.management.viper.console.VConsoleProperties;
import com.sun.management.viper.console.VScopeNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.InputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * A visual component for displaying time zones.
 * 
 * @see com.sun.management.viper.Tool
 */
public class TimeZoneTool extends JPanel implements Tool {
    private Dimension minPanelSize = new Dimension(200, 175);
    private Clock clock = new Clock();
    /**
     * The "zzzz" pattern prints the full zone name. The constructor loop retargets this one
     * instance for each zone.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("zzzz");
    private VConsoleProperties properties = null;

    public TimeZoneTool () {
        setLayout(new BorderLayout());
        setBorder(new CompoundBorder(new TitledBorder("Time Zone"), new EmptyBorder(5, 5, 5, 5)));
        String[] zoneIDs = TimeZone.getAvailableIDs();
        Vector zones = new Vector();
        for (int x = 0; x < zoneIDs.length; x++) {
            TimeZone z = TimeZone.getTimeZone(zoneIDs[x]);
            GregorianCalendar g = new GregorianCalendar(z);
            // Setting the calendar switches the formatter's zone, so the next format prints zone
            // z's name rather than the default zone's.
            formatter.setCalendar(g);
            // Formatting the current instant picks the daylight or the standard name, depending on
            // whether z is observing daylight time right now.
            String zoneString = formatter.format(new Date());
            zones.addElement(zoneIDs[x] + " - " + zoneString);
        }
        JList zoneList = new JList(zones);
        zoneList.setFont(new Font("Courier", Font.PLAIN, 12));
        JScrollPane p = new JScrollPane(zoneList);
        add(p, BorderLayout.CENTER);
    }
    
    public void init (ToolInfrastructure inf) {}
    
    public void start () {}
    
    public void stop () {}
    
    public void destroy () {}
    
    public VScopeNode getScopeNode () {
        return null;
    }
    
    public int runCommandLine (String[] args, InputStream input, PrintStream output, PrintStream error) 
        {
            // Any arguments give -1, since this panel has no command-line mode.
            return -1;
        }
    
    public void setToolContext (ToolContext context) {}
    
    /**
     * The date is discarded, so the list built in the constructor stays as it is.
     */
    public void setDate (Date date) {}
    
    public Date getDate () {
        return null;
    }
    
    public ToolInfo getInfo (Locale l) {
        return null;
    }
    
    public void setProperties (VConsoleProperties properties) {
        this.properties = properties;
    }

    public void addConsoleActionListener (VConsoleActionListener listener) {} 
}
