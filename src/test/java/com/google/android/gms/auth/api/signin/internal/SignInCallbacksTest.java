/*
 * Drives a zba binder object through transact and checks that a parcelled Status reaches its zbc
 * override.
 */
package com.google.android.gms.auth.api.signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksTest {
    private Status received;

    @Test
    public void transaction102GoesToZbcWithTheParcelledStatus() throws RemoteException {
        zba callbacks = new zba() {
            @Override
            public void zbc(Status status) {
                received = status;
            }
        };
        Parcel data = Parcel.obtain();
        // The data is laid out with the interface token first and the Status after it.
        data.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
        com.google.android.gms.internal.auth_api.zbc.zbc(data, new Status(7, "done"));
        // Rewinds the parcel so the reading side starts at the token instead of past the written
        // data.
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        // transact returning true, together with status code 7 arriving, shows that transaction
        // 102 was dispatched to zbc with the status intact.
        assertTrue(callbacks.transact(102, data, reply, 0));
        assertEquals(7, received.getStatusCode());
        data.recycle();
        reply.recycle();
    }
}
