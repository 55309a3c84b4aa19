// Small working replacement for the sign-in storage: keeps the signed-in account's e-mail in preferences.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class zbn {
    private final SharedPreferences prefs;

    private zbn(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static zbn zbc(Context context) {
        return new zbn(context.getApplicationContext());
    }

    /**
     * Keeps only the e-mail and ignores the options, whereas Play services stores the account and
     * its options.
     */
    public void zbe(GoogleSignInOptions options, GoogleSignInAccount account) {
        prefs.edit().putString("signedInAccount", account.getEmail()).apply();
    }
}
