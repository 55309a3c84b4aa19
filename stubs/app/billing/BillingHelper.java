// Stand-in for the online-backup sign-in helper: no real sign-in. It keeps one local account
// on the device, signs in when asked and signs out, and reports each change to the listener.
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BillingHelper {

    public interface AuthListener {
        void onAuthResult(boolean signedIn, String displayName, String email, String backupMode);
    }

    private static final String PREFS = "local_account";

    private final Activity activity;
    private final AuthListener listener;
    private String backupMode = "";

    public BillingHelper(Activity activity, AuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Takes the backup configuration (a string resource) the account reports as its mode. */
    public void initialize(int configResId) {
        backupMode = activity.getString(configResId);
    }

    /** Reports the current state: the local account if signed in, signed out otherwise. */
    public void connect() {
        report(isSignedIn());
    }

    public void requestSignIn() {
        prefs().edit().putBoolean("signed_in", true).apply();
        report(true);
    }

    public void signOut() {
        prefs().edit().putBoolean("signed_in", false).apply();
        report(false);
    }

    /** No sign-in activity is started, so there is no result to handle. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isSignedIn() {
        return prefs().getBoolean("signed_in", false);
    }

    public String getDisplayName() {
        return "Local account";
    }

    public String getEmail() {
        return "local@device";
    }

    private void report(boolean signedIn) {
        if (signedIn)
            listener.onAuthResult(true, getDisplayName(), getEmail(), backupMode);
        else
            listener.onAuthResult(false, null, null, backupMode);
    }
}
