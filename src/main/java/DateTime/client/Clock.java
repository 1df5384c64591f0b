/*
 * Shows a ticking time of day in a large label, formatted like 3:07:09 PM. setDate records the
 * given time and the wall-clock moment it was set, then starts the background thread the first
 * time. Each second, run adds the elapsed wall time to the recorded time, writes it into the same
 * Date object and redraws the label. destroy interrupts the thread, which ends its loop.
 */
package DateTime.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Clock frontend.
 */
public class Clock extends JPanel implements Runnable {

    /**
     * The Date handed to setDate, kept by reference; run overwrites it in place each second, so
     * the caller's object advances too.
     */
    private Date       currentDate;
    private JLabel     clockString;
    private Thread     runner;
    private SimpleDateFormat formatter;
    /**
     * The shown time is startTime plus the milliseconds since timeStamp.
     */
    private long       startTime;
    private long       timeStamp;

    /**
     * Constructs a Digital Clock.
     */
    public Clock() {
        setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED),
                                     new EmptyBorder(5, 5, 5, 5)));
        setLayout(new BorderLayout());

        clockString = new JLabel();
        clockString.setHorizontalAlignment(JLabel.CENTER);
        clockString.setFont(new Font("SansSerif", Font.BOLD, 28));
        clockString.setForeground(Color.black);

        add(clockString, BorderLayout.CENTER);

        formatter = new SimpleDateFormat("h:mm:ss a");
        // Created here but started only by setDate, so the clock does not tick before a date is
        // given.
        runner = new Thread(this);
    }

    /**
     * Sets the clock's date.
     */
    public void setDate(Date newDate) {
        if (newDate != null) {
            currentDate = newDate;
            startTime = currentDate.getTime();
            timeStamp = System.currentTimeMillis();

            // A later setDate only moves the anchor. setDate does not redraw, so the label changes
            // at the next tick.
            if (!runner.isAlive())
                runner.start();
        }
    }

    public Date getDate() {
        return currentDate;
    }

    /**
     * Ends the clock thread for good.
     */
    public void destroy() {
        runner.interrupt();
    }

    /**
     * Updates the display.
     */
    private void updateDisplay() {
        clockString.setText(formatter.format(currentDate));
    }

    public void run() {
        // Update the clock every second.
        while (true) {
            try {
                Thread.sleep(1000L);
                long now = System.currentTimeMillis();
                // Example: set to 10:00:00 and read 2500 ms later, the label shows 10:00:02.
                currentDate.setTime(startTime + (now - timeStamp));
                updateDisplay();
            } catch (InterruptedException exc) {
                return;
            }
        }
    }
}
