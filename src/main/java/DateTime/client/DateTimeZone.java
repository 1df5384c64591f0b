package DateTime.client;

import DateTime.server.IDaytime;

import com.sun.management.viper.CriticalStopException;
import com.sun.management.viper.ToolInfo;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.VException;
import com.sun.management.viper.VTool;
import com.sun.management.viper.console.VConsoleActionListener;
import com.sun.management.viper.console.VConsoleEvent;
import com.sun.management.viper.console.VLogEvent;
import com.sun.management.viper.util.CommandOption;
import com.sun.management.viper.util.CommandParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class DateTimeZone extends VTool {
    private ToolInfrastructure inf = null;
    private IDaytime daytime = null;
    private SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    private DateTimeTool dtt = null;
    private VConsoleActionListener listener = null;
    
    static CommandOption getOption = new CommandOption("getDate", "Get " +
                                                       "the current date " +
                                                       "and time on the " +
                                                       "server.",
                                                       "g", 0, true, false,
                                                       null, false);
    
    static CommandOption dateOption = new CommandOption("mm/dd/yy", "Set " +
                                                        "the current date " +
                                                        "on the server.",
                                                        "d", 1, true, false,
                                                        null, false);
    
    static CommandOption timeOption = new CommandOption("hh:mm:ss", "Set " +
                                                        "the current time " +
                                                        "on the server.",
                                                        "t", 1, true, false,
                                                        null, false);
    
    static CommandOption helpOption = new CommandOption("Help", "Print out " +
                                                        "this usage statement.",
                                                        "h", 0, true, false,
                                                        null, false);

    
    /**
     * Called when the Tool is to be initialized.
     * @param inf DateTimeZone local object implementing ToolInfrastructure 
     * for all interactions with the tool infrastructure including the acquisiton
     * of abstract services currently offered by the node.
     * @see com.sun.management.viper.Tool#init
     */
    public void init (ToolInfrastructure inf) {
	this.inf = inf;
        dtt = new DateTimeTool();
        TimeZoneTool tzt = new TimeZoneTool();
        String date = null;
        String time = null;
        Date now = null;
        try {
            // Lookup is by service name. A failed lookup is only logged, which leaves daytime
            // null, so runCommandLine later returns -1 and destroy gets null.
            this.daytime = (IDaytime)inf.getServiceByName("DateTime.server.DaytimeImpl");
            date = daytime.getDate();
            time = daytime.getTime();
        }
        catch (Exception e) {
            writeConsoleLog(e.getMessage(), e);
        }
        // Parse only when both strings arrived, with the formatter field that runCommandLine
        // reuses for the same "date time" string shape.
        if ((date != null) && (time != null)) {
            String day = date + " " + time;
            // Expects the service date and time joined by one space, matching the dateOption and
            // timeOption shapes, "mm/dd/yy" plus "hh:mm:ss".
            try {
                now = formatter.parse(day);
            }
            catch (Exception e) {
                writeConsoleLog(e.getMessage(), e);
            }
        }
        // Fall back to the local clock when the service was unreachable or its text did not parse,
        // so both tabs always receive a non-null date.
        if (now == null) {
            now = new Date();
        }
        dtt.setDate(now);
        tzt.setDate(now);
        setLayout(new BorderLayout());
        setBorder(new CompoundBorder(new LineBorder(Color.gray, 1), new EmptyBorder(5, 5, 5, 5)));
        JTabbedPane jtp = new JTabbedPane();
        jtp.addTab("Date & Time", dtt);
        jtp.addTab("Time Zone", tzt);
        add(jtp, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        // This local formatter shadows the field. The field keeps the parse pattern that
        // runCommandLine needs, so renaming one into the other changes command-line parsing.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d, yyyy - zzzz");
        JPanel t = new JPanel();
        t.setLayout(new BoxLayout(t, BoxLayout.Y_AXIS));
        JLabel l = new JLabel(formatter.format(now));
        l.setVerticalAlignment(SwingConstants.CENTER);
        t.add(Box.createVerticalGlue());
        t.add(l);
        t.add(Box.createVerticalStrut(5));
        buttonPanel.add(t);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(new JButton("Apply"));
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(new JButton("Reset"));
        add(buttonPanel, BorderLayout.SOUTH);
        // Components were added after construction, so the panel is laid out and redrawn again
        // here.
        validate();
        repaint();
    }
    
    /**
     * Called when the DateTimeZone is about to be destroyed.
     */
    public void destroy () throws CriticalStopException {
        dtt.destroy();
        try {
            // A VException from release is swallowed, so destroy never throws it.
            this.inf.releaseService(daytime);
        }
        catch (VException ve) {
            //Ignore
        }
    }

    /**
     * Returns information describing this DateTimeZone.
     * @return An instance of ToolInfo describing this DateTimeZone, or null.
     */
    public ToolInfo getInfo (Locale l) {
	return null;
    }

    /**
     * Method invoked when receiving command line arguments.
     * @param args String array containing command line arguments.
     * @param input the InputStream connected to the command line.
     * @param output the PrintStream connected to the command line.
     * @param error the PrintStream connected to the command line.
     * @see com.sun.management.viper.Tool#runCommandLine
     */
    public int runCommandLine (String[] args, InputStream input, PrintStream output, 
                               PrintStream error) {      
        // Without the daytime service no option can be served, so -1 is returned before any
        // parsing.
        if (daytime == null) {
            return -1;
        }
        CommandParser parser = new CommandParser("DateTime", "Date/Time/Zone example SMC tool.", true,  
                                                 input, output); 
        try {
            parser.addOption(getOption);
            parser.addOption(dateOption);
            parser.addOption(timeOption);
            parser.addOption(helpOption);
            // Process option parsing
            boolean valid = parser.parseArgs(args);            
            // Rejected arguments return 0, the same as success. Only a missing service or a thrown
            // error yields -1.
            if (!valid) {
                return 0;
            }
            // Print out help.
            if (!helpOption.wasSet()) {
                // Set the date, then the time, on the server.
                if (dateOption.wasSet()) {
                    daytime.setDate(dateOption.getArgument());
                }
                if (timeOption.wasSet()) {
                    daytime.setTime(timeOption.getArgument());
                }
                // Print out the date/time.
                if (getOption.wasSet()) {
                    String date = daytime.getDate();
                    String time = daytime.getTime();
                    String now = date + " " + time;
                    // The parsed Date prints through Date.toString, in the JVM's default zone, not
                    // as the server's raw strings.
                    output.println("Current date/time: " + formatter.parse(now));
                }
            }
            else {
                parser.printUsage(null);
            }
            return 0;
        }
        catch (Throwable e) {
            writeConsoleLog(e.getMessage(), e);
        }
        return -1;
    }
        
    /**
     * Add the VConsoleActionListener.
     */
    public void addConsoleActionListener (VConsoleActionListener listener) {      
        this.listener = listener;
    }

    /**
     * Write a message to the console log.
     */
    private void writeConsoleLog (String msg, Throwable t) {    
        
        // Always echoed to standard output, even when no listener is registered.
        System.out.println("Datetime Tool: " + msg);

        if (listener == null) {
            return;
        }

        // Message and throwable pass through unchanged, and both title fields carry the same fixed
        // text.
        VLogEvent le = new VLogEvent(this,
                                     30,
                                     new Date(),
                                     "Time action error",
                                     "Time action error",
                                     msg,
                                     t, null);
        VConsoleEvent ce = 
            new VConsoleEvent(this, "vconsole.logevent", le);    
        listener.consoleAction(ce);		
    }
    
    /**
     * Runs the panel standalone. With no console there is no ToolInfrastructure, so the service
     * lookup in init fails, is logged, and the tabs show the local clock. Closing the window ends
     * the JVM.
     */
    public static void main (String[] args) {
        JFrame j = new JFrame();
        j.getContentPane().setLayout(new BorderLayout());
        DateTimeZone tool = new DateTimeZone();
        tool.init(null);
        j.getContentPane().add(tool, BorderLayout.CENTER);
        j.pack();
        j.setVisible(true);
        j.addWindowListener(new WindowAdapter() {
            public void windowClosing (WindowEvent e) {
                System.exit(0);
            }
        });
    }
}
