// Plain sign-in stand-in: base of the sign-in callbacks; a subclass overrides the callback it expects.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

class zba extends zbq {
    @Override
    public void zbd(GoogleSignInAccount googleSignInAccount, Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zbc(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zbb(Status status) {
        throw new UnsupportedOperationException();
    }
}
