/*
 * Client proxy for the remote sign-in service. Each method takes a fresh parcel from a0, writes
 * the callback binder and then the sign-in options, and sends it with b0. The three methods differ
 * only in their transaction code.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class zbs extends com.google.android.gms.internal.auth_api.zba {
    zbs(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    /**
     * Sends under code 103; zbd uses 102 and zbe uses 101.
     */
    public final void zbc(zbr callbacks, GoogleSignInOptions googleSignInOptions) {
        Parcel parcel = a0();
        // The callbacks must precede the options, since the service reads the parcel in that
        // order.
        com.google.android.gms.internal.auth_api.zbc.zbd(parcel, callbacks);
        com.google.android.gms.internal.auth_api.zbc.zbc(parcel, googleSignInOptions);
        b0(103, parcel);
    }

    public final void zbd(zbr callbacks, GoogleSignInOptions googleSignInOptions) {
        Parcel parcel = a0();
        com.google.android.gms.internal.auth_api.zbc.zbd(parcel, callbacks);
        com.google.android.gms.internal.auth_api.zbc.zbc(parcel, googleSignInOptions);
        b0(102, parcel);
    }

    public final void zbe(zbr callbacks, GoogleSignInOptions googleSignInOptions) {
        Parcel parcel = a0();
        com.google.android.gms.internal.auth_api.zbc.zbd(parcel, callbacks);
        com.google.android.gms.internal.auth_api.zbc.zbc(parcel, googleSignInOptions);
        b0(101, parcel);
    }
}
