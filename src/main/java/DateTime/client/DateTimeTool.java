/*
 * Builds a two-column tool panel. On the left is a date area with a month list, an editable year
 * list and a Calendar grid. On the right is a time area with a Clock and hour, minute, second and
 * AM/PM inputs. Changes in the month and year lists reach the calendar through item listeners.
 * setDate pushes one Date into the calendar and the clock, then moves both lists to match, which
 * can fire those listeners again with the same values. Of the Tool methods, only destroy and
 * setProperties act.
 */
package DateTime.client;

import com.sun.management.viper.Tool;
import com.sun.management.viper.ToolContext;
import com.sun.management.viper.ToolInfo;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.console.VConsoleActionListener;
import com.sun.management.viper.console.VConsoleProperties;
import com.sun.management.viper.console.VScopeNode;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * A sample client side tool.
 */

public class DateTimeTool extends JPanel implements Tool {
    /**
     * Used as the minimum, preferred and maximum size of the date area, which pins it at 220 by
     * 200.
     */
    private Dimension minPanelSize = new Dimension(220, 200);
    private Clock clock = new Clock();
    private Calendar calendar = new Calendar();
    private JComboBox month = new JComboBox();
    private JComboBox year = new JComboBox();
    private VConsoleProperties properties = null;

    public DateTimeTool() {
        super();
	// One row of two equal cells, filled with the date area and then the time area in the order
	// they are added at the end.
	this.setLayout(new GridLayout(1,2));

	// Build the date panel.
	JPanel date = new JPanel();
	date.setBorder(new CompoundBorder(new TitledBorder("Date"),
		            new EmptyBorder(5, 5, 5, 5)));
        date.setLayout(new BoxLayout(date, BoxLayout.Y_AXIS));
        date.setMaximumSize(minPanelSize);
	date.setMinimumSize(minPanelSize);
	date.setPreferredSize(minPanelSize);

        // Build and add the Month/Year settings.
        JPanel monthYear = new JPanel();
        monthYear.setLayout(new BoxLayout(monthYear, BoxLayout.X_AXIS));
        month.setEditable(false);
        month.addItem("January");
        month.addItem("February");
        month.addItem("March");
        month.addItem("April");
        month.addItem("May");
        month.addItem("June");
        month.addItem("July");
        month.addItem("August");
        month.addItem("September");
        month.addItem("October");
        month.addItem("November");
        month.addItem("December");
        // The listener is added afterwards, so this selection does not reach the calendar.
        month.setSelectedIndex(java.util.Calendar.OCTOBER);
        month.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                JComboBox b = (JComboBox) e.getSource();
                // List indexes 0 to 11 are the same numbers as Calendar.JANUARY to DECEMBER, so
                // the index is passed on unchanged.
                calendar.setMonth(b.getSelectedIndex());
            }
        });
        monthYear.add(month);
        monthYear.add(Box.createHorizontalStrut(5));

        // Typed text is read as the year; text that is not a number puts the calendar's year back.
        year.setEditable(true);
        // GET YEARS. IE 1800-2010
        year.addItem("1998");
	year.addItem("1999");
	year.addItem("2000");
        year.setSelectedIndex(1);
        Dimension d = year.getMinimumSize();
        // Sets a 50-pixel minimum width at the list's own minimum height.
        year.setMinimumSize(new Dimension(50, d.height));
        year.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                JComboBox b = (JComboBox) e.getSource();
                try {
                    calendar.setYear
                        (Integer.parseInt((String) b.getSelectedItem()));
                } catch (NumberFormatException nfe) {
                    // Putting the calendar's year back fires this listener again, this time with
                    // parseable text.
                    b.setSelectedItem(String.valueOf(calendar.getYear()));
                }
            }
        });
        monthYear.add(year);
	date.add(monthYear);
        date.add(Box.createVerticalStrut(5));

        // Add the calendar widgit
        date.add(Box.createVerticalGlue());
	date.add(calendar);

	// Build the time panel.
	JPanel time = new JPanel();
	time.setBorder(new CompoundBorder(new TitledBorder("Time"),
			    new EmptyBorder(5, 5, 5, 5)));
	time.setLayout(new BoxLayout(time, BoxLayout.Y_AXIS));

        // Add the clock widgit
        JPanel clockPanel = new JPanel();
        clockPanel.setLayout(new BoxLayout(clockPanel, BoxLayout.X_AXIS));
        clockPanel.add(Box.createHorizontalGlue());
        clockPanel.add(clock);
        clockPanel.add(Box.createHorizontalGlue());
	time.add(clockPanel);
        time.add(Box.createVerticalStrut(10));

        // Add the time set
        JTextField hour = new JTextField(2);    // Should get hour, min,
                                                // sec lengths.
        JTextField min = new JTextField(2);
        JTextField sec = new JTextField(2);

        JComboBox ampm = new JComboBox();
        ampm.addItem("AM");
        ampm.addItem("PM");

        // Add the set time pannel
        JPanel timeSet = new JPanel();
        timeSet.setLayout(new FlowLayout(FlowLayout.CENTER));
        timeSet.add(hour);
        timeSet.add(new JLabel(":"));
        timeSet.add(min);
        timeSet.add(new JLabel(":"));
        timeSet.add(sec);
        timeSet.add(ampm);

	time.add(timeSet);
	time.add(Box.createVerticalGlue());

	this.add(date);
	this.add(time);
    }

    public void init(ToolInfrastructure inf) { }
    public void start() {}
    public void stop() {}
    /**
     * Interrupts the clock's thread; init, start and stop do nothing.
     */
    public void destroy() { clock.destroy(); }
    public int runCommandLine(String [] args, InputStream input,
			      PrintStream output, PrintStream error) {
	// Returns -1 for any arguments, and none of the streams are read or written.
	return -1; }
    public VScopeNode getScopeNode() { return null; }
    public void setToolContext(ToolContext context) { }


    public void setDate(Date nDate) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(nDate);

        int numMonth = gc.get(java.util.Calendar.MONTH);
        int numYear = gc.get(java.util.Calendar.YEAR);
        // The calendar gets the date before the lists change, so when their listeners fire they
        // pass the calendar the month and year it already shows.
        calendar.setDate(nDate);
        // The clock receives the same Date object and advances it in place each second, so the
        // calendar's getDate returns the ticking time.
        clock.setDate(nDate);
        // setSelectedIndex fires the month listener only when the index actually changes.
        month.setSelectedIndex(numMonth);
        // The same for the year; the combo is editable, so a year outside its items still shows.
        year.setSelectedItem(String.valueOf(numYear));

        // update the displays
        validate();
        repaint();
    }
    /**
     * Always null; the shown date is held by the calendar and the clock.
     */
    public Date getDate() { return null; }

    public ToolInfo getInfo(Locale l) { return null; }
    public void setProperties(VConsoleProperties properties) {
        this.properties = properties;
    }
    public void addConsoleActionListener(VConsoleActionListener listener) {}
}
