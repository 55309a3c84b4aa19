/*
 * Forwards the status from the zbb callback, unchanged, as the result of its f_2 owner.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

final class e_2 extends zba {
    final f_2 m;

    e_2(f_2 owner) {
        this.m = owner;
    }

    @Override
    public final void zbb(Status status) {
        this.m.setResult(status);
    }
}
