// Plain sign-in stand-in: a pending result that completes with a status.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

final class d_2 {
    private Status result;

    void setResult(Status result) {
        this.result = result;
    }
}
