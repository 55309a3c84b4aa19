package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

final class h_2 implements androidx.loader.app.a_2.a_3 {
    final SignInHubActivity a;

    h_2(SignInHubActivity signInHubActivity, zbv token) {
        this.a = signInHubActivity;
    }

    @Override
    public final x0.b_2 c(int i, Bundle bundle) {
        // Builds the loader that waits for sign-in on every registered client.
        return new zbc(this.a, GoogleApiClient.getAllClients());
    }

    @Override
    public final void b(x0.b_2 loader, Object obj) {
        Void result = (Void) obj;
        // Once loading ends, returns SignInHubActivity.M and N as the activity result and closes.
        this.a.setResult(SignInHubActivity.M(this.a), SignInHubActivity.N(this.a));
        this.a.finish();
    }

    @Override
    public final void a(x0.b_2 loader) {
    }
}
