// Plain sign-in stand-in: the token handed to the sign-in hub's loader callbacks (unused there).
package com.google.android.gms.auth.api.signin.internal;

final class zbv {
}
