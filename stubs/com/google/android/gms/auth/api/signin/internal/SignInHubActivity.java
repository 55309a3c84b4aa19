// Plain sign-in stand-in: the sign-in hub signs in nobody; it runs the sign-in loader over the
// known clients and returns "cancelled" when the loader finishes.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

public class SignInHubActivity extends FragmentActivity {
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts no sign-in, unlike the Play services activity; it only starts loader 0.
        LoaderManager.getInstance(this).initLoader(0, null, new h_2(this, null));
    }

    static int M(SignInHubActivity activity) {
        return activity.resultCode;
    }

    static Intent N(SignInHubActivity activity) {
        return activity.resultData;
    }
}
