/*
 * Each test loads a fresh tool through Console.load, which creates it by class name and inits it
 * with a Console that builds services by reflection, and destroys it afterwards. run feeds one
 * argument list and captures what the tool prints, so the tests check both the result code and the
 * printed text.
 */
package DateTime.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.management.viper.Tool;

import host.Console;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The tool's command line, with the tool loaded as the console stand-in loads it. */
public class CommandLineTest {
    /**
     * Shared by every run in a test; run resets it first, so each assertion sees only the last
     * command's output.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Tool tool;

    @Before
    public void load() throws Exception {
        tool = Console.load("DateTime.client.DateTimeZone");
    }

    @After
    public void destroy() throws Exception {
        tool.destroy();
    }

    private int run(String... args) {
        out.reset();
        // Autoflush is on, so all printed text is in the buffer when runCommandLine returns; the
        // int it returns is what the tests compare with 0 or -1.
        return tool.runCommandLine(args, System.in, new PrintStream(out, true), System.err);
    }

    private long printedTime() throws Exception {
        String prefix = "Current date/time: ";
        String line = out.toString().trim();
        assertTrue(line, line.startsWith(prefix));
        // Parses the rest of the line with a US locale so that names like Wed and Jan parse
        // whatever the default locale is; the result is in milliseconds for comparing with the
        // machine clock.
        return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
            .parse(line.substring(prefix.length())).getTime();
    }

    @Test
    public void getPrintsTheServiceDateAndTime() throws Exception {
        assertEquals(0, run("-g"));
        // A freshly made DaytimeImpl starts with no offset, so the printed time must be within
        // five seconds of the machine's.
        assertTrue(Math.abs(printedTime() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void dateAndTimeSetTheServiceClock() throws Exception {
        assertEquals(0, run("-d", "01/02/30", "-t", "15:04:05", "-g"));
        // The 2nd of January 2030 is a Wednesday; the seconds may read 05 or 06 because a second
        // can tick between setting and reading.
        assertTrue(out.toString(), out.toString().matches("Current date/time: Wed Jan 02 15:04:0[56] \\S+ 2030\\s*"));
        // Noon reads back as noon, not as midnight.
        assertEquals(0, run("-t", "12:04:05", "-g"));
        assertTrue(out.toString(), out.toString().contains("Wed Jan 02 12:04:0"));
    }

    @Test
    public void helpPrintsTheUsage() {
        assertEquals(0, run("-h"));
        String usage = out.toString();
        assertTrue(usage, usage.contains("DateTime"));
        assertTrue(usage, usage.contains("-g\tGet the current date and time on the server."));
        assertTrue(usage, usage.contains("-d mm/dd/yy\tSet the current date on the server."));
        assertTrue(usage, usage.contains("-t hh:mm:ss\tSet the current time on the server."));
        assertTrue(usage, usage.contains("-h\tPrint out this usage statement."));
    }

    @Test
    public void badArgumentsAreRefusedWithAMessage() {
        assertEquals(0, run("-x"));
        assertTrue(out.toString(), out.toString().startsWith("Unknown option: -x"));
        assertEquals(0, run("-g", "-d"));
        assertTrue(out.toString(), out.toString().startsWith("Option -d needs mm/dd/yy"));
    }

    @Test
    public void aDateTheServiceRefusesReturnsMinusOneAndKeepsTheDate() throws Exception {
        // An empty date cannot be parsed, so the tool returns -1 and prints nothing, not even for
        // the -g after it; the next run then shows the clock still at the machine's time.
        assertEquals(-1, run("-d", "", "-g"));
        assertEquals("", out.toString());
        assertEquals(0, run("-g"));
        assertTrue(Math.abs(printedTime() - System.currentTimeMillis()) < 5000);
    }
}
