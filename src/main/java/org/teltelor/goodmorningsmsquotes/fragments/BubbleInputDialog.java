/*
 * Builds its layout in code: a text field above an OK button. Callers call setBubbleTextView and
 * setCompleteCallBack before show(). The dialog itself never changes the bubble and leaves that to
 * the callback.
 */
package org.teltelor.goodmorningsmsquotes.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits the text of a bubble: opens with the bubble's text, and OK hands the typed text to the
 * callback with the bubble.
 */
public class BubbleInputDialog extends Dialog {
    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String str);
    }

    private final EditText editText;
    private TextView bubbleTextView;
    private CompleteCallBack completeCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
        setTitle("Add text");
        editText = new EditText(context);
        Button ok = new Button(context);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, OK simply closes the dialog. With no bubble set, the
                // callback receives null as the view.
                if (completeCallBack != null) {
                    completeCallBack.onComplete(bubbleTextView, editText.getText().toString());
                }
                dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText);
        layout.addView(ok);
        setContentView(layout);
    }

    public void setBubbleTextView(TextView textView) {
        bubbleTextView = textView;
        editText.setText(textView.getText());
        // Puts the cursor after the last character, so typing continues the existing text.
        editText.setSelection(editText.length());
    }

    public void setCompleteCallBack(CompleteCallBack callBack) {
        completeCallBack = callBack;
    }
}
