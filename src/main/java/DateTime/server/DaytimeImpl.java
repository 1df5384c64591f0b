package DateTime.server;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Server-side daytime service: the server's clock, kept as an offset from the machine's clock
 * for as long as the service lives. Setting it never changes the machine's own clock.
 *
 * @see DateTime.server.IDaytime
 */
public class DaytimeImpl implements IDaytime
{
    // server time minus machine time, in milliseconds
    private long offset = 0;

    // get the date, as "MM/dd/yy"
    public String getDate() {
        return format("MM/dd/yy");
    }

    // set the date from "mm/dd/yy", keeping the time of day
    public synchronized void setDate(String date) throws RemoteException {
        set(date + " " + getTime());
    }

    // get the time, as "HH:mm:ss" on a 24-hour clock
    public String getTime() {
        return format("HH:mm:ss");
    }

    // set the time from "hh:mm:ss", keeping the date
    public synchronized void setTime(String time) throws RemoteException {
        set(getDate() + " " + time);
    }

    private synchronized String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + offset));
    }

    // Text that does not parse leaves the clock as it was.
    private void set(String dateTime) throws RemoteException {
        try {
            Date day = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(dateTime);
            offset = day.getTime() - System.currentTimeMillis();
        }
        catch (ParseException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }
}
