/*
 * Shows a title-less dialog with a message and two option buttons, full width and content height,
 * pinned near the top of the screen. The constructor builds the whole dialog, so setButtonTexts
 * and setMessage can be called before show. Each option click passes its index and the button's
 * current label to the listener, then dismisses. The close button dismisses without notifying the
 * listener.
 */
package app.sync;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.calendar.LayoutIds;
import app.calendar.ViewIds;

public class ChoiceDialog {
    private Dialog dialog;
    private OnChoiceListener listener;
    private Button negativeButton;
    private Button positiveButton;
    private TextView textView;

    public interface OnChoiceListener {
        void onChoice(int which, String buttonLabel);
    }

    public ChoiceDialog(Context context, OnChoiceListener onChoiceListener) {
        this.listener = onChoiceListener;
        buildDialog(context);
    }

    private void buildDialog(Context context) {
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(LayoutIds.choiceDialog);
        WindowManager.LayoutParams attrs = this.dialog.getWindow().getAttributes();
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, giving full width and content
        // height.
        this.dialog.getWindow().setLayout(-1, -2);
        attrs.gravity = Gravity.TOP;
        // With TOP gravity, y moves the dialog 250 pixels down from the top edge.
        attrs.y = 250;
        this.dialog.getWindow().setAttributes(attrs);
        ((Button) this.dialog.findViewById(ViewIds.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoiceDialog.this.dialog.dismiss();
            }
        });
        this.textView = (TextView) this.dialog.findViewById(ViewIds.messageText);
        this.positiveButton = (Button) this.dialog.findViewById(ViewIds.firstOptionButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is read at click time, so it reflects the last setButtonTexts call.
                // The listener must be non-null and runs before the dismiss.
                ChoiceDialog.this.listener.onChoice(0, ChoiceDialog.this.positiveButton.getText().toString());
                ChoiceDialog.this.dialog.dismiss();
            }
        });
        this.negativeButton = (Button) this.dialog.findViewById(ViewIds.secondOptionButton);
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 marks the second option; otherwise it is handled like the first.
                ChoiceDialog.this.listener.onChoice(1, ChoiceDialog.this.negativeButton.getText().toString());
                ChoiceDialog.this.dialog.dismiss();
            }
        });
    }

    public void setButtonTexts(String positive, String negative) {
        this.positiveButton.setText(positive);
        this.negativeButton.setText(negative);
    }

    public void setMessage(String message) {
        this.textView.setText(message);
        // The message must not be null. An empty message hides the text view, and a later
        // non-empty message does not make it visible again.
        if (message.equals("")) {
            this.textView.setVisibility(View.GONE);
        }
    }

    public void show() {
        this.dialog.show();
    }
}
