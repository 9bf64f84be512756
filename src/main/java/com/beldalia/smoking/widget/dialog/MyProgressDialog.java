package com.beldalia.smoking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.beldalia.smoking.R;

/**
 * A small waiting dialog: a spinner with a message (layout view_dialog_progress). It cannot be
 * cancelled by touching outside; the back key closes it.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, String message) {
        super(context, R.style.dialog);
        setContentView(R.layout.view_dialog_progress);
        setCanceledOnTouchOutside(false);
        TextView tvMessage = findViewById(R.id.progress_message);
        tvMessage.setText(message);
    }
}
