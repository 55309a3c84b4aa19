/*
 * Holds the display state of one calendar day cell. Name, description, path and text colour are
 * fixed at construction. The highlighted and today flags and the highlight colour change only
 * through their setters.
 */
package app.calendar;

/**
 * New instances start unhighlighted and not today, with highlight colour 0. textColor is stored as
 * given, without a range check.
 */
public class DayInfo {
    /**
     * Stays 0 until setHighlightColor is called, so a cell marked highlighted without a colour
     * still reads 0.
     */
    private int highlightColor;
    private String path;
    private String name;
    private String description;
    private boolean highlighted;
    /**
     * Set apart from highlighted, so a day can be both today and highlighted at once.
     */
    private boolean today;
    private int textColor;

    /**
     * Setting highlighted and today to false repeats the field defaults, but it makes the starting
     * state explicit.
     */
    public DayInfo(String name, String description, String path, int textColor) {
        this.name = name;
        this.description = description;
        this.path = path;
        this.textColor = textColor;
        this.highlighted = false;
        this.today = false;
    }

    public int getHighlightColor() {
        return this.highlightColor;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public boolean isToday() {
        return this.today;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
