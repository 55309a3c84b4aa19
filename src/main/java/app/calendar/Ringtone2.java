package app.calendar;

/**
 * New instances start disabled and inactive, with position 0. volume is stored as given, without a
 * range check.
 */
public class Ringtone2 {
    private int position;
    private String path;
    private String name;
    private String description;
    private boolean enabled;
    private boolean active;
    private int volume;

    /**
     * Setting enabled and active to false repeats the field defaults, but it makes the starting
     * state explicit.
     */
    public Ringtone2(String name, String description, String path, int vol) {
        this.name = name;
        this.description = description;
        this.path = path;
        this.volume = vol;
        this.enabled = false;
        this.active = false;
    }

    public int getPosition() {
        return this.position;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public int getVolume() {
        return this.volume;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
