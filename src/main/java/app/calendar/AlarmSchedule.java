/*
 * Mutable holder for one alarm's settings, filled through setters and read back only as one string
 * from toString. Every field is private and there are no getters, so toString is the only way
 * values leave an instance.
 */
package app.calendar;

public class AlarmSchedule {
    private String info;
    private String alarmSound;
    private int active;
    private int hour;
    private int minute;
    private int period;
    private int second;
    private long endTime;
    private long timeMillis;

    public void setActive(int active) {
       this.active = active;
    }

    public void setAlarmSound(String alarmSound) {
        this.alarmSound = alarmSound;
    }

    public void setEndTime(long time) {
        endTime = time;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public String toString() {
        // Builds key:value pairs joined by "#". For example, period 2 and active 1 start the text
        // as "period_value:2#active:1#hour:...". A null info or alarmSound appears as the word
        // null, and any "#" or ":" inside info is copied in unchanged.
        return "period_value:" + String.valueOf(this.period) +
                "#active:" + String.valueOf(this.active) +
                "#hour:" + String.valueOf(this.hour) +
                "#minute:" + String.valueOf(this.minute) +
                "#second:" + String.valueOf(this.second) +
                "#time_millis:" + String.valueOf(this.timeMillis) +
                "#end_time:" + String.valueOf(this.endTime) +
                "#info:" + this.info +
                "#alarm_sound:" + this.alarmSound;
    }
}
