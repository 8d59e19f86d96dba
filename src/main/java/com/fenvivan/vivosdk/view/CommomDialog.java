/*
 * A notice dialog built on R.layout.commom_dialog. The constructor stores the content, the cancel
 * flag and the listener, setTitle can be chained before showing, and onCreate copies the texts
 * into the views and wires the buttons once the dialog is first created.
 */
package com.fenvivan.vivosdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvivan.vivosdk.R;

/**
 * A notice with a title, a content text and a confirm button. A cancel button shows too when
 * showCancel is set. Each button hands the dialog to the listener, with true for confirm and
 * false for cancel.
 */
public class CommomDialog extends Dialog {
    private boolean showCancel;
    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, boolean showCancel, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.showCancel = showCancel;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Call this before the dialog is shown, because the title only reaches its view in onCreate; a
     * later call leaves a visible dialog unchanged.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_dialog);
        // A touch outside does not close the notice, so only the buttons (or back) end it.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        Button submit = findViewById(R.id.submit);
        Button cancel = findViewById(R.id.cancel);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is not dismissed here; the listener decides, so a listener that
                // ignores the click leaves the notice open.
                listener.onClick(CommomDialog.this, true);
            }
        });
        if (showCancel) {
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(CommomDialog.this, false);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden cancel button takes no space in the layout
            // and only the confirm button remains.
            cancel.setVisibility(View.GONE);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
