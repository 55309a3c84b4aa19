// Plain sign-in stand-in: told when a client's sign-in has completed.
package com.google.android.gms.common.api.internal;

public interface SignInConnectionListener {
    void onComplete();
}
