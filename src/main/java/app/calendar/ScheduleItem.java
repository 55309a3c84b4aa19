/*
 * Plain data record for one scheduled event: id, text fields, calendar position, time range,
 * colour and several integer codes. Each field has a getter and setter with no checks and no link
 * between fields. Nothing keeps startTime before endTime, or keeps day, month and year in step
 * with startTime, so code that fills an item must keep them consistent itself.
 */
package app.calendar;

public class ScheduleItem {
    /**
     * Numeric fields that are never set read as 0, and string fields read as null, so getTitle,
     * getText and getNote can return null.
     */
    private long endTime;
    private long startTime;
    private String text;
    private String title;
    private String note;
    /**
     * setId accepts any value, including 0, negatives and duplicates.
     */
    private int id;
    private int category;
    private int day;
    private int color;
    private int repeatType;
    private int month;
    private int year;
    private int status;

    public String getNote() {
        return this.note;
    }

    public int getColor() {
        return this.color;
    }

    public int getDay() {
        return this.day;
    }

    public int getStatus() {
        return this.status;
    }
    public int getId() {
        return this.id;
    }

    public int getMonth() {
        return this.month;
    }
    public String getText() {
        return this.text;
    }
    public long getEndTime() {
        return this.endTime;
    }
    public long getStartTime() {
        return this.startTime;
    }

    public int getCategory() {
        return this.category;
    }

    public String getTitle() {
        return this.title;
    }
    public int getRepeatType() {
        return this.repeatType;
    }

    public int getYear() {
        return this.year;
    }

    public void setNote(String note) {
        this.note = note;
    }
    public void setColor(int color) {
        this.color = color;
    }
    public void setDay(int day) {
        this.day = day;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public void setId(int id) {
        this.id = id;
    }

    public void setMonth(int month) {
        this.month = month;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
