// Plain sign-in stand-in: the sign-in callbacks interface (account + status, or a status alone).
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface zbr extends IInterface {
    void zbd(GoogleSignInAccount googleSignInAccount, Status status);

    void zbc(Status status);

    void zbb(Status status);
}
