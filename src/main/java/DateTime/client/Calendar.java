/*
 * Shows one month as a Sunday-first grid of week rows inside a scrolling table, with the current
 * day selected. A single GregorianCalendar holds the shown date. setDate, setMonth, setYear and
 * setDay each change it and then call updateDisplay. updateDisplay refills the shared string array
 * from that date and swaps in a new table built on it. The grid is filled by walking backward from
 * the current day's cell to day 1, then forward to the month's last day, so cell positions come
 * only from the day's weekday and week of month.
 */
package DateTime.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

// A GUI calendar panel.

// Should display day, month, year.  A picker for changing date.  Should that be combined with a Calendar or
// a seperate object.

public class Calendar extends JPanel {
    // The calendar current date.
    private Date currentDate;
    /**
     * Replaced by every updateDisplay and null until the first one, which paint checks before
     * sizing rows.
     */
    private JTable calendar;
    private GregorianCalendar gc;
    /**
     * The scroll pane around the current table, kept so the next update can remove it before
     * adding the new one.
     */
    private JScrollPane tablePane;

    // Table data and headers.
    final String[] headers = { "S", "M", "T", "W", "T", "F", "S" };
    /**
     * Six rows of seven columns, one row per week. Cells only ever hold strings, either a day
     * number or empty, which the table model relies on when it reports column classes from row 0.
     */
    Object[][] data = { {"", "", "", "", "", "", ""},
                        {"", "", "", "", "", "", ""},
                        {"", "", "", "", "", "", ""},
                        {"", "", "", "", "", "", ""},
                        {"", "", "", "", "", "", ""},
                        {"", "", "", "", "", "", ""},
                      };
    /**
     * Constructs an day, month, year calendar.
     */
    public Calendar() {
        // No table is shown until the first setter call, since only updateDisplay creates one.
        setBackground(Color.white);
        setLayout(new BorderLayout());
        // Starts at the current time, so the getters answer before any setDate. It then holds the
        // shown date. Weeks run Sunday to Saturday, as the columns do, in every locale.
        gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(java.util.Calendar.SUNDAY);
        gc.setMinimalDaysInFirstWeek(1);
    }

    /**
     * Gets the calendar's date.
     */
    public Date getDate() {
        // Null until setDate is called. setMonth, setYear and setDay move gc but leave this object
        // alone, so after them it can disagree with getMonth, getYear and getDay.
        return currentDate;
    }

    /**
     * Sets the calendar's date.
     */
    public void setDate(Date newDate) {
        // A null date is ignored: neither gc nor the display changes.
        if (newDate != null) {
            currentDate = newDate;
            gc.setTime(currentDate);

            updateDisplay();
        }
    }

    /**
     * Sets the month of the calendar.
     */
    public void setMonth(int month) {
        // A value outside JANUARY to DECEMBER matches no case, so the month stays as it was but
        // the display is still rebuilt. gc is lenient by default, so a day the new month lacks
        // rolls forward: day 31 with APRIL set reads back as 1 May.
        switch(month) {
            case java.util.Calendar.JANUARY:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.JANUARY);
                break;
            case java.util.Calendar.FEBRUARY:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.FEBRUARY);
                break;
            case java.util.Calendar.MARCH:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.MARCH);
                break;
            case java.util.Calendar.APRIL:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.APRIL);
                break;
            case java.util.Calendar.MAY:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.MAY);
                break;
            case java.util.Calendar.JUNE:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.JUNE);
                break;
            case java.util.Calendar.JULY:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.JULY);
                break;
            case java.util.Calendar.AUGUST:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.AUGUST);
                break;
            case java.util.Calendar.SEPTEMBER:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.SEPTEMBER);
                break;
            case java.util.Calendar.OCTOBER:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.OCTOBER);
                break;
            case java.util.Calendar.NOVEMBER:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.NOVEMBER);
                break;
            case java.util.Calendar.DECEMBER:
                gc.clear(java.util.Calendar.MONTH);
                gc.set(java.util.Calendar.MONTH, java.util.Calendar.DECEMBER);
                break;
        }
        updateDisplay();
    }

    /**
     * Gets the month.
     */
    public int getMonth() {
        return gc.get(java.util.Calendar.MONTH);
    }

    /**
     * Sets the year.
     */
    public void setYear(int year) {
        // As with months, a lenient gc moves 29 February to 1 March when the year set is not a
        // leap year, such as 1999.
        gc.clear(java.util.Calendar.YEAR);
        gc.set(java.util.Calendar.YEAR, year);
        updateDisplay();
    }

    /**
     * Gets the year.
     */
    public int getYear() {
        return gc.get(java.util.Calendar.YEAR);
    }

    /**
     * Sets the day.
     */
    public void setDay(int day) {
        // Out-of-range days are normalized rather than rejected: 32 in January becomes 1 February,
        // and 0 becomes the last day of the previous month.
        gc.set(java.util.Calendar.DAY_OF_MONTH, day);
        updateDisplay();
    }

    /**
     * Gets the day.
     */
    public int getDay() {
        return gc.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Updates the display.
     */
    private void updateDisplay() {
        // Get the month (index) and year
        int month = gc.get(java.util.Calendar.MONTH);
        int year = gc.get(java.util.Calendar.YEAR);
        int lengthOfMonth;

        // Get the length of the month.
        lengthOfMonth = getLengthOfMonth(month, year);

        // Clear the table data.
        wipeData();

        // Get the day, day of week and the week of month
        int day = gc.get(java.util.Calendar.DAY_OF_MONTH);
        // Keeps the starting day within the month so the fill loops below stay in range.
        if(day > lengthOfMonth)
            day -= lengthOfMonth;

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dow - 1 is the day's column.
        // With weeks starting Sunday and one day enough for week 1, WEEK_OF_MONTH is 1 for the row
        // holding the 1st, so wom - 1 is the day's row.
        int dow = gc.get(java.util.Calendar.DAY_OF_WEEK); 
        int wom = gc.get(java.util.Calendar.WEEK_OF_MONTH); 

        // Insert the days into the array backward
        for(int i = wom - 1; (i > -1) && (day > 0); i--) {
            for(int j = dow - 1; (j > -1) && (day > 0); j--) {
                data[i][j] = Integer.toString(day--);
            }
            // Rows before the current day's row are full weeks, so they start from the Saturday
            // column, 6.
            dow = java.util.Calendar.SATURDAY;
        }

        // Fill the rest of table with days
        day = gc.get(java.util.Calendar.DAY_OF_MONTH);
        // Starting at column dow, one right of the day's own cell, the loop writes ++day until it
        // reaches the month length. Continuing the example in a 30-day month, row 2 gets 16 to 18,
        // row 3 gets 19 to 25, and row 4 gets 26 to 30 in columns 0 to 4.
        dow = gc.get(java.util.Calendar.DAY_OF_WEEK);
        if (day > lengthOfMonth) {
            day -= lengthOfMonth;
        }
        for(int i = wom - 1; (i < 7) && (day < lengthOfMonth); i++) {
            for(int j = dow; (j < 7) && (day < lengthOfMonth);
                j++) {

                data[i][j] = Integer.toString(++day);
            }
            // Later weeks start at Sunday, column 0.
            dow = 0;
        }

        // A new model over the same data array, so it shows whatever the loops above wrote; the
        // table is rebuilt rather than told of changes.
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() { return headers.length; }
            public int getRowCount() { return data.length;}
            public Object getValueAt(int row, int col) {
                return data[row][col];
            }
            public String getColumnName(int column) {
                return headers[column];
            }
            public Class getColumnClass(int c) {
                // A String in every column, because every cell holds a string.
                return getValueAt(0, c).getClass();
            }
            public boolean isCellEditable(int row, int col) {
                return false;
            }
            public void setValueAt(Object aValue, int row, int column) {
                // Writes go straight into data, though isCellEditable keeps the table from editing
                // cells.
                data[row][column] = aValue;
            }
        };

        calendar = new JTable(dataModel);

        // Layout.
        calendar.getTableHeader().setReorderingAllowed(false);
        calendar.setShowGrid(false);
        calendar.setRowSelectionAllowed(false);
        // Single cells, not whole rows, are selectable, so the row and column intervals below pick
        // out one day.
        calendar.setCellSelectionEnabled(true);

        DefaultTableCellRenderer renderer =
            new DefaultTableCellRenderer();
        // One centered renderer is shared by all seven columns.
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        TableColumnModel columnModel = calendar.getColumnModel();
        for (int x=0; x < columnModel.getColumnCount(); x++) {
            TableColumn column = columnModel.getColumn(x);
            column.setCellRenderer(renderer);
        }

        // Find the row and column with the current selected date and set that.
        // This is to call addRowSelectionInterval and add
        // ColumnSelectionInterval.
        int selRow = 0;
        int selCol = 0;
        // getDay reads gc, and each day number appears in one cell, so the match is the day's
        // cell. break leaves only the inner loop, which changes nothing because no later cell
        // matches. If nothing matched, row 0, column 0 would be selected.
        String selDay = Integer.toString(getDay());
        for (int x = 0; x < dataModel.getRowCount(); x++) {
            for (int y = 0; y < dataModel.getColumnCount(); y++) {
                try {
                    if (dataModel.getValueAt(x, y).equals(selDay)) {
                        selRow = x;
                        selCol = y;
                        break;
                    }
                } catch (Exception exc) {
                }
            }
        }
        calendar.addRowSelectionInterval(selRow, selRow);
        calendar.addColumnSelectionInterval(selCol, selCol);

        // Add the calendar to the panel
        if (tablePane != null)
            remove(tablePane);
        // The old scroll pane is removed first, so the panel holds one table at a time.
        tablePane = new JScrollPane(calendar);
        add(tablePane, BorderLayout.CENTER);
        Dimension d = getPreferredSize();
        // Keeps the preferred width but fixes the preferred height at 100 pixels.
        setPreferredSize(new Dimension(d.width, 100));

        // validate lays out the newly added pane, and repaint draws it, which also resizes its
        // rows in paint.
        validate();
        repaint();
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        // Splits the panel height into seven parts, one for the header and six for the week rows.
        // A panel 140 pixels high gives rows of 20; heights under 14 give 1 or 0 and leave the row
        // height unchanged.
        int rowHeight = d.height / 7;

        if ((rowHeight > 1) && (calendar != null))
            calendar.setRowHeight(rowHeight);
        super.paint(g);
    }

    /**
     * Clear the table data.
     */
    private void wipeData() {
        // Resets all 42 cells to empty strings so days from the previously shown month do not
        // remain.
        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 7; j++)
                data[i][j] = "";
    }

    /**
     * Gets the length of the month.
     */
    private int getLengthOfMonth(int month, int year) {
        // February uses gc's leap-year rule for the given year. April, June, September and
        // November have 30 days, and every other month falls to the default of 31.
        switch(month) {
            case java.util.Calendar.FEBRUARY:
                if(gc.isLeapYear(year))
                    return 29;
                else
                    return 28;
            case java.util.Calendar.APRIL:
                return 30;
            case java.util.Calendar.JUNE:
                return 30;
            case java.util.Calendar.SEPTEMBER:
                return 30;
            case java.util.Calendar.NOVEMBER:
                return 30;
            default:
                return 31;
        }
    }
}
