/*
 * Forwards the status from the zbc callback, unchanged, as the result of its d_2 owner.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

final class c_2 extends zba {
    final d_2 m;

    c_2(d_2 owner) {
        this.m = owner;
    }

    @Override
    public final void zbc(Status status) {
        this.m.setResult(status);
    }
}
