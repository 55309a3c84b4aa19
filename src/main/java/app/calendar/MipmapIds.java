/*
 * Static holder of mipmap resource ids, including the notification icon.
 */
package app.calendar;

/**
 * This is a non-final int, so it is read at use time and any class can reassign it.
 */
public abstract class MipmapIds {
    public static int mipmapOne = 2131689472;

    public static int notificationIcon = R.mipmap.notification_icon;
}
