// Small working replacement for the drive backup: instead of a server it copies the app's
// database into a local folder (files/drive/<account email>/) and reports 0 (status 200), or
// an error code when it can't.
package app.drive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseDownloader {

    public static final int ERROR_NOT_SIGNED_IN = 1;
    public static final int ERROR_NO_DATABASE = 2;
    public static final int ERROR_COPY_FAILED = 3;

    public interface ResultListener {
        void onResult(int result, int status, String previousPath);
    }

    private final Context context;
    private final ResultListener listener;
    private final String databaseName;

    public DatabaseDownloader(Context context, ResultListener listener, String databaseName) {
        this.context = context;
        this.listener = listener;
        this.databaseName = databaseName;
    }

    /** The folder that stands in for the account's drive. */
    public static File driveFolder(Context context, String email) {
        return new File(new File(context.getFilesDir(), "drive"), email);
    }

    /**
     * Copies the database for the helper's account. The result is posted to the main thread, so
     * it arrives after the caller has finished setting up.
     */
    public void attach(BillingHelper helper) {
        final int[] outcome = copy(helper);
        final File target = new File(driveFolder(context, helper.getEmail()), databaseName);
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onResult(outcome[0], outcome[1], target.getPath()));
    }

    private int[] copy(BillingHelper helper) {
        if (!helper.isSignedIn())
            return new int[]{ERROR_NOT_SIGNED_IN, 401};
        File source = context.getDatabasePath(databaseName);
        if (!source.exists())
            return new int[]{ERROR_NO_DATABASE, 404};
        File dir = driveFolder(context, helper.getEmail());
        if (!dir.exists() && !dir.mkdirs())
            return new int[]{ERROR_COPY_FAILED, 500};
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(dir, databaseName))) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            return new int[]{ERROR_COPY_FAILED, 500};
        }
        return new int[]{0, 200};
    }
}
