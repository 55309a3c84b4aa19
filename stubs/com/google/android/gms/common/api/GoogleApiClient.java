// Plain sign-in stand-in: API clients known to the process; none starts a sign-in here.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GoogleApiClient {
    private static final Set<GoogleApiClient> CLIENTS = Collections.newSetFromMap(new WeakHashMap<GoogleApiClient, Boolean>());

    /**
     * Registers every client on construction, whereas Play services adds only clients built by its
     * builder.
     */
    protected GoogleApiClient() {
        synchronized (CLIENTS) {
            CLIENTS.add(this);
        }
    }

    public static Set<GoogleApiClient> getAllClients() {
        synchronized (CLIENTS) {
            return new HashSet<>(CLIENTS);
        }
    }

    /** Returns whether a sign-in was started that will call the listener back; never here. */
    public boolean maybeSignIn(SignInConnectionListener listener) {
        return false;
    }
}
