package app.notes.export;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;

import app.calendar.DateFormatHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Utility to backup and restore SQLite database to external storage. */
public class DatabaseBackup {

    /** Constant for no error. */
    public static final int NO_ERROR = 0;

    /** Constant for no error, written to the app files directory. */
    public static final int NO_ERROR_CACHE = 10000;

    /** Constant for failed on external storage. */
    public static final int ERROR_EXT_FAILED = 1;

    /** Constant for overall failed. */
    public static final int ERROR_FAILED = 2;

    /** Constant for failed due to external storage media not mounted. */
    public static final int ERROR_EXT_NO_MOUNT = 3;

    /** Constant for failed restore or unmounted storage. */
    public static final int ERROR_NO_MOUNT = 4;

    /** The last file name the database was backed up to. */
    private String lastBackupPath;

    /** Create new instance of DatabaseBackup. */
    public DatabaseBackup() {
        // Stays empty until a backup copy finishes without an IOException.
        lastBackupPath = "";
        DateFormatHelper.refreshCalendar();
    }

    /**
     * Generate a consistent backup name. Used in {@link #backupDatabase(Activity)}.
     *
     * @return the generated backup name.
     */
    public static String generateBackupFileName() {
        // The name depends only on the day. A second backup on the same day reopens the same file,
        // and FileOutputStream truncates it before writing.
        return "cn-backup-" + DateFormatHelper.formatDayMonthYear(System.currentTimeMillis()) + ".db";
    }

    /**
     * Backup database to external storage. If the backup directory can not be created, default to
     * the app files directory.
     *
     * @param activity the activity.
     * @return the error code indicating the operation status
     */
    public int backupDatabase(Activity activity) {
        String backupDbPath = generateBackupFileName();

        // Set only when the files directory is used instead of the external folder. It makes the
        // method return NO_ERROR_CACHE, which shareFile uses to find the file again.
        boolean inFilesDir = false;

        try {
            // Check whether the external media is currently mounted
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File sd = Environment.getExternalStorageDirectory();
                File dir = new File(sd.getAbsolutePath() + "/CalendarNotes/");

                // The fallback applies only when the folder is missing and cannot be created. An
                // existing folder is always used as it is.
                if (!dir.exists() && !dir.mkdirs()) {
                    dir = activity.getFilesDir();
                    inFilesDir = true;
                }

                File backupDB = new File(dir, backupDbPath); // New Database

                // The database file is copied as raw bytes in 1024-byte chunks.
                File currentDB = activity.getDatabasePath("DInfoN.db"); // Old Database
                try (OutputStream output = new FileOutputStream(backupDB);
                        InputStream input = new FileInputStream(currentDB)) {
                    byte buffer[] = new byte[1024];
                    int len;
                    while ((len = input.read(buffer)) > 0) {
                        output.write(buffer, 0, len);
                    }
                    output.flush();
                }
            } else {
                // Unmounted storage fails at once. The files-directory fallback exists only inside
                // the mounted branch.
                return ERROR_EXT_FAILED;
            }
        } catch (IOException e) {
            // Any I/O failure, including a missing database file, lands here and leaves
            // lastBackupPath unchanged.
            return ERROR_FAILED;
        }

        // Only the file name is recorded, not the directory it was written to.
        lastBackupPath = backupDbPath;

        return inFilesDir ? NO_ERROR_CACHE : NO_ERROR;
    }

    /**
     * Restore database from the given uri, or from the given path when the uri is null.
     *
     * @param activity the activity.
     * @param path the backup file path, used when uri is null.
     * @param uri the uri.
     * @return the error code indicating the operation status.
     */
    public int restoreDatabase(Activity activity, String path, Uri uri) {
        // Restore also requires mounted external storage, even when reading from a uri. Its codes
        // differ from backup: ERROR_EXT_NO_MOUNT means unmounted, and ERROR_NO_MOUNT means an I/O
        // failure.
        try {
            // Check whether the external media is currently mounted
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File currentDB = activity.getDatabasePath("DInfoN.db");

                InputStream input;
                // The uri takes precedence; path is read only when uri is null.
                if (uri != null) {
                    ContentResolver cr = activity.getContentResolver();
                    input = cr.openInputStream(uri);
                } else {
                    File backupDB = new File(path);
                    input = new FileInputStream(backupDB);
                }

                // Opening this stream truncates the database file, so it is opened only after the
                // source. The copied bytes then replace its contents.
                try (input; OutputStream output = new FileOutputStream(currentDB)) {
                    byte buffer[] = new byte[1024];
                    int len;
                    while ((len = input.read(buffer)) > 0) {
                        output.write(buffer, 0, len);
                    }
                    output.flush();
                }
            } else {
                return ERROR_EXT_NO_MOUNT;
            }
        } catch (IOException e) {
            return ERROR_NO_MOUNT;
        }
        return NO_ERROR;
    }

    /**
     * Returns last backup database file name.
     *
     * @return the last backup database file name.
     */
    public String getLastBackupPath() {
        return lastBackupPath;
    }
}
