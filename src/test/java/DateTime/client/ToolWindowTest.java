/*
 * Builds the tool's Swing panels headless and inspects them: init gets an Infrastructure that
 * hands out one prepared DaytimeImpl or fails every lookup, and find walks the component tree to
 * reach widgets by type. The tests cover the tabs after init, the Calendar's month grid and
 * selected day, the Clock's running label, the time zone list, a logged lookup failure, and
 * destroy releasing the service and ending the clock thread.
 */
package DateTime.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DateTime.server.DaytimeImpl;

import com.sun.management.viper.Service;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.VException;
import com.sun.management.viper.console.VConsoleEvent;
import com.sun.management.viper.console.VLogEvent;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Test;

/** The tool's tabs, built headless as init builds them, with no window. */
public class ToolWindowTest {

    /** A console's infrastructure that serves one prepared service, or fails the lookup. */
    static class Infrastructure implements ToolInfrastructure {
        /**
         * When null, every lookup throws a VException whose message is "No service " plus the name
         * asked for.
         */
        final Service service;
        /**
         * Each service passed to releaseService, in call order, so a test can count releases and
         * check identity.
         */
        final List<Service> released = new ArrayList<>();

        Infrastructure(Service service) {
            this.service = service;
        }

        public Service getServiceByName(String name) throws VException {
            if (service == null) {
                throw new VException("No service " + name, null);
            }
            return service;
        }

        public void releaseService(Service service) {
            released.add(service);
        }
    }

    /**
     * Depth-first with the parent before its children; a match that is itself a Container is
     * searched as well, so get(0) is the outermost or first-added match.
     */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    static boolean hasLabelStartingWith(Container container, String prefix) {
        return find(container, JLabel.class).stream()
            .anyMatch(label -> label.getText() != null && label.getText().startsWith(prefix));
    }

    @Test
    public void initShowsTheServiceDateInBothTabs() throws Exception {
        DaytimeImpl daytime = new DaytimeImpl();
        // Keeps the time of day; 03/04/29 is Sunday the 4th of March 2029, which gives the label
        // prefix checked below.
        daytime.setDate("03/04/29");
        DateTimeZone tool = new DateTimeZone();
        tool.init(new Infrastructure(daytime));

        JTabbedPane tabs = find(tool, JTabbedPane.class).get(0);
        assertEquals("Date & Time", tabs.getTitleAt(0));
        assertEquals("Time Zone", tabs.getTitleAt(1));
        assertTrue(hasLabelStartingWith(tool, "Sun Mar 4, 2029 - "));
        DateTimeTool dateTab = (DateTimeTool) tabs.getComponentAt(0);
        List<JComboBox> combos = find(dateTab, JComboBox.class);
        assertEquals("March", combos.get(0).getSelectedItem());
        assertEquals("2029", combos.get(1).getSelectedItem());
        assertEquals(2029, find(dateTab, Calendar.class).get(0).getYear());
    }

    private static String[] row(Calendar calendar, int row) {
        // Copies one Object row into a String array of seven cells, one per weekday column.
        return Arrays.copyOf(calendar.data[row], 7, String[].class);
    }

    private static void assertSelected(Calendar calendar, int row, int column) {
        JTable table = find(calendar, JTable.class).get(0);
        assertEquals(row, table.getSelectedRow());
        assertEquals(column, table.getSelectedColumn());
    }

    @Test
    public void calendarLaysOutTheMonthAndSelectsTheDay() {
        Calendar calendar = new Calendar();
        // Drawn before any date is set, as DateTimeTool is when the console shows it first.
        calendar.setSize(200, 100);
        // The paint happens before any date is set; the test only needs it to return without
        // throwing.
        calendar.paint(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
        // Month 11 is December. The 1st of December 2026 is a Tuesday, so with Sunday in column 0
        // it lands in column 2; the 17th, a Thursday, is row 2 column 4, and the 31st ends row 4,
        // leaving row 5 blank.
        calendar.setDate(new GregorianCalendar(2026, 11, 17).getTime());
        assertArrayEquals(new String[] {"", "", "1", "2", "3", "4", "5"}, row(calendar, 0));
        assertArrayEquals(new String[] {"27", "28", "29", "30", "31", "", ""}, row(calendar, 4));
        assertArrayEquals(new String[] {"", "", "", "", "", "", ""}, row(calendar, 5));
        assertSelected(calendar, 2, 4);

        // The selected day stays the 17th as the month and year change; the 1st of February 2000
        // is again a Tuesday, and 2000 is a leap year, so the month runs to the 29th.
        calendar.setMonth(1);
        calendar.setYear(2000);
        assertArrayEquals(new String[] {"", "", "1", "2", "3", "4", "5"}, row(calendar, 0));
        assertArrayEquals(new String[] {"27", "28", "29", "", "", "", ""}, row(calendar, 4));
        assertSelected(calendar, 2, 4);

        // 1900 is divisible by 100 but not by 400, so it is not a leap year and February stops at
        // the 28th; it starts on a Thursday, which puts the 17th on Saturday, column 6.
        calendar.setYear(1900);
        assertArrayEquals(new String[] {"", "", "", "", "1", "2", "3"}, row(calendar, 0));
        assertArrayEquals(new String[] {"25", "26", "27", "28", "", "", ""}, row(calendar, 4));
        assertSelected(calendar, 2, 6);
    }

    @Test
    public void calendarKeepsSundayFirstColumnsInAMondayFirstLocale() {
        Locale locale = Locale.getDefault();
        // The default locale is global to the JVM, so it is put back in the finally block for the
        // tests that follow.
        Locale.setDefault(Locale.GERMANY);
        try {
            Calendar calendar = new Calendar();
            // A Friday, in a first week too short to count as week 1 there.
            calendar.setDate(new GregorianCalendar(2027, 0, 1).getTime());
            // The 1st of January 2027 is a Friday, in column 5 although weeks start on Monday
            // there; the 31st is a Sunday and sits alone in row 5.
            assertArrayEquals(new String[] {"", "", "", "", "", "1", "2"}, row(calendar, 0));
            assertArrayEquals(new String[] {"31", "", "", "", "", "", ""}, row(calendar, 5));
            assertSelected(calendar, 0, 5);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void clockShowsTheSetTimeAdvancedByTheSecondsPassed() throws Exception {
        Clock clock = new Clock();
        // The pattern has no date fields, so the parsed value is 15:04:05 on the 1st of January
        // 1970 in the default zone; only the time of day is read back.
        clock.setDate(new SimpleDateFormat("HH:mm:ss.SSS").parse("15:04:05.000"));
        Thread.sleep(1500);
        String shown = ((JLabel) clock.getComponent(0)).getText();
        // After 1.5 seconds the label has moved on by one or two seconds and shows a 12-hour time
        // with PM.
        assertTrue(shown, shown.matches("3:04:0[67] PM"));
    }

    @Test
    public void timeZoneTabListsEveryZoneWithItsLongName() {
        String[] ids = TimeZone.getAvailableIDs();
        JList list = find(new TimeZoneTool(), JList.class).get(0);
        assertEquals(ids.length, list.getModel().getSize());
        for (int i = 0; i < ids.length; i++) {
            String entry = (String) list.getModel().getElementAt(i);
            // Entries follow getAvailableIDs order as "id - long name"; the +3 is the length of
            // the separator, so the long name must not be empty.
            assertTrue(entry, entry.startsWith(ids[i] + " - ") && entry.length() > ids[i].length() + 3);
        }
        int utc = Arrays.asList(ids).indexOf("UTC");
        assertEquals("UTC - Coordinated Universal Time", list.getModel().getElementAt(utc));
    }

    @Test
    public void aFailedLookupIsLoggedAndTheTabsShowTheLocalClock() {
        List<VConsoleEvent> events = new ArrayList<>();
        DateTimeZone tool = new DateTimeZone();
        tool.addConsoleActionListener(events::add);
        // A null service makes the lookup throw; the tool is then expected to send one log event
        // carrying the VException's message, show today's local date, and return -1 from the
        // command line.
        tool.init(new Infrastructure(null));

        assertEquals(1, events.size());
        assertEquals("vconsole.logevent", events.get(0).getType());
        VLogEvent log = (VLogEvent) events.get(0).getPayload();
        assertEquals("No service DateTime.server.DaytimeImpl", log.getMessage());
        String today = new SimpleDateFormat("EEE MMM d, yyyy - ").format(new Date());
        assertTrue(today, hasLabelStartingWith(tool, today));
        assertEquals(-1, tool.runCommandLine(new String[] {"-g"}, System.in, System.out, System.err));
    }

    @Test
    public void destroyReleasesTheService() throws Exception {
        Infrastructure inf = new Infrastructure(new DaytimeImpl());
        DateTimeZone tool = new DateTimeZone();
        // Clock threads left running by earlier tests are counted first, so only the one init
        // starts is compared.
        long clocks = clockThreads();
        tool.init(inf);
        assertEquals(clocks + 1, clockThreads());
        tool.destroy();
        assertEquals(1, inf.released.size());
        assertSame(inf.service, inf.released.get(0));
        // The clock thread ends too.
        for (int i = 0; i < 30 && clockThreads() > clocks; i++) {
            Thread.sleep(100);
        }
        assertEquals(clocks, clockThreads());
    }

    /**
     * A live thread counts when any frame on its stack is Clock.run.
     */
    private static long clockThreads() {
        return Thread.getAllStackTraces().values().stream()
            .filter(stack -> Arrays.stream(stack).anyMatch(
                frame -> frame.getClassName().equals(Clock.class.getName())
                    && frame.getMethodName().equals("run")))
            .count();
    }
}
