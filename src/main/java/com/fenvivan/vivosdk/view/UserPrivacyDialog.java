/*
 * Shows a privacy consent dialog built from the user_privacy layout and forwards its four taps to
 * an optional listener. Touches outside the dialog and the back key are both ignored, so the agree
 * button is the only tap here that closes it, and it closes only after notifying the listener.
 * Disagree reports the tap but leaves the dialog open. The listener may be set before or after the
 * dialog is shown, because each click handler reads the field at tap time. The setter returns the
 * dialog for chaining.
 */
package com.fenvivan.vivosdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenvivan.vivosdk.R;

public class UserPrivacyDialog extends Dialog {
    private Context mContext;

    public UserPrivacyDialog(Context context) {
        // Applies the theme from R.style.dialog to the dialog window.
        super(context, R.style.dialog);
        mContext = context;
    }

    private TextView tv_user_service_statement;
    private TextView tv_user_privacy_statement;
    private Button btn_disagree_privacy;
    private Button btn_agree_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_privacy);
        setCanceledOnTouchOutside(false);
        initview();
    }

    /**
     * This empty override swallows the back key, so the dialog cannot be closed without a choice.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs from onCreate after setContentView, so findViewById can resolve the views from the
     * layout.
     */
    protected void initview() {
        tv_user_service_statement = findViewById(R.id.tv_user_service_statement);
        tv_user_privacy_statement = findViewById(R.id.tv_user_privacy_statement);
        btn_disagree_privacy = findViewById(R.id.btn_disagree_privacy);
        btn_agree_privacy = findViewById(R.id.btn_agree_privacy);

        //获取屏幕信息
        WindowManager wm = (WindowManager)
                getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // 隐私声明
        tv_user_privacy_statement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onUserPrivacyClickListener != null) {
                    onUserPrivacyClickListener.onPrivacyStatementClick();
                }
            }
        });
        // 业务声明
        tv_user_service_statement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onUserPrivacyClickListener != null) {
                    onUserPrivacyClickListener.onServiceStatementClick();
                }
            }
        });
        // 同意
        btn_agree_privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onUserPrivacyClickListener != null) {
                    onUserPrivacyClickListener.onAgreePrivacyClick();
                }
                // Dismisses after the callback, and does so even when no listener is set.
                dismiss();
            }
        });
        // 不同意
        btn_disagree_privacy.setOnClickListener(new View.OnClickListener() {
            // There is no dismiss here, so the dialog stays up after a refusal and the listener
            // decides what happens next.
            public void onClick(View v) {
                if (onUserPrivacyClickListener != null) {
                    onUserPrivacyClickListener.onDisagreePrivacyClick();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnUserPrivacyClickListener {

        /**
         * 隐私声明
         */
        void onPrivacyStatementClick();

        /**
         * 业务声明
         */
        void onServiceStatementClick();

        /**
         * 同意
         */
        void onAgreePrivacyClick();

        /**
         * 不同意
         */
        void onDisagreePrivacyClick();
    }

    /**
     * Public and may be null. Every click handler checks it before calling.
     */
    public OnUserPrivacyClickListener onUserPrivacyClickListener;

    public UserPrivacyDialog setOnUserPrivacyClickListener(OnUserPrivacyClickListener onUserPrivacyClickListener) {
        this.onUserPrivacyClickListener = onUserPrivacyClickListener;
        return this;
    }
}
