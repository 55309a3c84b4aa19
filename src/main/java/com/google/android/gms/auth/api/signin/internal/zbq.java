/*
 * Binder stub for the sign-in callback interface. a0 reads the transaction code, unpacks the
 * parcelled arguments and calls the matching abstract callback. Code 101 carries an account and a
 * status for zbd, 102 a status for zbc, and 103 a status for zbb. Any other code returns false,
 * leaving the transaction unhandled.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class zbq extends com.google.android.gms.internal.auth_api.zbb implements zbr {
    public zbq() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean a0(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 101) {
            // Arguments are read in the order the sender wrote them: account first, then status.
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) com.google.android.gms.internal.auth_api.zbc.zba(parcel, GoogleSignInAccount.CREATOR);
            Status status = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
            com.google.android.gms.internal.auth_api.zbc.zbb(parcel);
            zbd(googleSignInAccount, status);
        } else if (i == 102) {
            Status status2 = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
            com.google.android.gms.internal.auth_api.zbc.zbb(parcel);
            zbc(status2);
        } else if (i != 103) {
            return false;
        } else {
            Status status3 = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
            com.google.android.gms.internal.auth_api.zbc.zbb(parcel);
            zbb(status3);
        }
        // Writes the no-exception header so the calling side reads the call as successful.
        parcel2.writeNoException();
        return true;
    }
}
