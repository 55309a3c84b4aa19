// Plain sign-in stand-in: a pending sign-in result, with the context and options it was asked with.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

final class b_2 {
    final Context s;
    final GoogleSignInOptions t;
    private GoogleSignInResult result;

    b_2(Context context, GoogleSignInOptions options) {
        this.s = context;
        this.t = options;
    }

    void setResult(GoogleSignInResult result) {
        this.result = result;
    }
}
