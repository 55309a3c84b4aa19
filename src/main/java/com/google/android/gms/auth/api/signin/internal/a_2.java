/*
 * Receives the sign-in callback for a pending b_2 result. A non-null account is first handed to
 * zbn along with the owner's s and t fields. The account and status, even a null account, are then
 * wrapped in a GoogleSignInResult and set as b_2's result.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

final class a_2 extends zba {
    final b_2 m;

    a_2(b_2 owner) {
        this.m = owner;
    }

    @Override
    public final void zbd(GoogleSignInAccount googleSignInAccount, Status status) {
        if (googleSignInAccount != null) {
            b_2 owner = this.m;
            zbn.zbc(owner.s).zbe(owner.t, googleSignInAccount);
        }
        this.m.setResult(new GoogleSignInResult(googleSignInAccount, status));
    }
}
