/*
 * Loader callbacks for SignInHubActivity. They create a zbc loader over every registered
 * GoogleApiClient. When that loader finishes, they set the activity's result from its M and N
 * helpers and close it.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class h_2 implements LoaderManager.LoaderCallbacks {
    final SignInHubActivity a;

    h_2(SignInHubActivity signInHubActivity, zbv token) {
        this.a = signInHubActivity;
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return new zbc(this.a, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Void result = (Void) obj;
        this.a.setResult(SignInHubActivity.M(this.a), SignInHubActivity.N(this.a));
        // finish comes only after the loader completes, so the activity stays open while the
        // clients are being waited on.
        this.a.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
