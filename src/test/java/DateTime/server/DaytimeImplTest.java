/*
 * Checks one DaytimeImpl: it starts on the machine's date, setTime and setDate each keep the other
 * half, and a time that fails to parse throws and leaves the clock alone.
 */
package DateTime.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DaytimeImplTest {

    @Test
    public void setDateAndSetTimeEachKeepTheOtherPart() throws Exception {
        DaytimeImpl daytime = new DaytimeImpl();
        assertEquals(new SimpleDateFormat("MM/dd/yy").format(new Date()), daytime.getDate());

        daytime.setTime("15:04:05");
        daytime.setDate("01/02/30");
        assertEquals("01/02/30", daytime.getDate());
        assertTrue(daytime.getTime(), daytime.getTime().matches("15:04:0[56]"));

        try {
            // An empty time makes set parse "01/02/30 ", which fails; the RemoteException carries
            // the ParseException's message.
            daytime.setTime("");
            fail("an empty time was taken");
        }
        catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Unparseable"));
        }
        assertEquals("01/02/30", daytime.getDate());
        assertTrue(daytime.getTime(), daytime.getTime().matches("15:04:0[5-7]"));
    }
}
