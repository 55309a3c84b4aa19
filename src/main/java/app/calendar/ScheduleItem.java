package app.calendar;

/**
 * This is a plain holder with no constructor or validation. Ints start at 0 and strings at null,
 * and the setters store any value, including an endTime before startTime.
 */
public class ScheduleItem {
    private long endTime;
    private long startTime;
    private String subtitle;
    private String title;
    private String note;
    private int index;
    private int category;
    private int day;
    private int hour;
    private int minute;
    private int month;
    private int repeatCount;
    private int status;

    /**
     * This returns null until setNote is called.
     */
    public String getNote() {
        return this.note;
    }

    public int getHour() {
        return this.hour;
    }

    public int getDay() {
        return this.day;
    }

    public int getStatus() {
        return this.status;
    }
    public int getIndex() {
        return this.index;
    }

    public int getMonth() {
        return this.month;
    }
    public String getSubtitle() {
        return this.subtitle;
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
    public int getMinute() {
        return this.minute;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public void setNote(String note) {
        this.note = note;
    }
    public void setHour(int hour) {
        this.hour = hour;
    }
    public void setDay(int day) {
        this.day = day;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public void setIndex(int index) {
        this.index = index;
    }

    public void setMonth(int month) {
        this.month = month;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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
    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }
}
