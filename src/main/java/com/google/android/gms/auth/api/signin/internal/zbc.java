/*
 * Background loader that asks each GoogleApiClient in a set to sign in, then waits for
 * completions. The wait ends when every client that started has reported back, or after five
 * seconds. A semaphore counts completions: onComplete releases one permit per finished client, and
 * loadInBackground tries to take one permit per client that accepted.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class zbc extends AsyncTaskLoader implements SignInConnectionListener {
    private final Set p;
    private final Semaphore o = new Semaphore(0);

    @Override
    protected final void onStartLoading() {
        // Drops permits left from an earlier load so stale completions cannot count toward this
        // one.
        this.o.drainPermits();
        forceLoad();
    }

    @Override
    public final Object loadInBackground() {
        int i = 0;
        for (GoogleApiClient googleApiClient : (Set<GoogleApiClient>) this.p) {
            // Only clients whose maybeSignIn returns true add a permit to wait for.
            if (googleApiClient.maybeSignIn(this)) {
                i++;
            }
        }
        try {
            // With i at zero this succeeds at once. With three counted clients it needs three
            // releases within five seconds. A timeout just falls through, because the result is
            // ignored.
            this.o.tryAcquire(i, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Restores the interrupt flag so code further up the thread can still see it.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    public zbc(Context context, Set clients) {
        super(context);
        this.p = clients;
    }

    @Override
    public final void onComplete() {
        this.o.release();
    }
}
