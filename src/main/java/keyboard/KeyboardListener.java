/*
 * Callback that is told whether the soft keyboard is now shown or hidden.
 */
package keyboard;

/** Told when the soft keyboard opens or closes. */
public interface KeyboardListener {
    void onKeyboardVisibilityChanged(boolean keyboardVisible);
}
