/*
 * Confirmation dialog with a title, an optional body text, a cancel button and a confirm button.
 * Cancel is handled here and just dismisses the dialog. The confirm button gets the listener
 * passed to the constructor, so that listener decides what happens, including whether to dismiss.
 */
package www.prisario.browser.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.utils.BrowserHelper;

public final class DeleteConfirmDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView cancelButton; // 取消按钮
    private TextView confirmButton;  // 确定按钮
    private TextView centerText;
    private String title;
    /**
     * Stays null with the three-argument constructor; the layout's own body text is then left as
     * it is.
     */
    private String content = null;
    private TextView contentText;
    private android.view.View.OnClickListener confirmListener; // 确定按钮的监听事件

    public DeleteConfirmDialog(Context context, String title, android.view.View.OnClickListener onclicklistener) {
        super(context, R.style.bottom_menu_dialog);
        this.title = title;
        confirmListener = onclicklistener;
    }

    /**
     * Argument order differs from the other constructor: content comes before title.
     */
    public DeleteConfirmDialog(Context context, String content, String title, android.view.View.OnClickListener onclicklistener) {
        super(context, R.style.bottom_menu_dialog);
        this.title = title;
        confirmListener = onclicklistener;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_cancel:
                dismiss();
                break;
            default:
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BrowserHelper.isNightMode()) {
            setContentView(R.layout.delete_dialog_night);
        } else {
            setContentView(R.layout.delete_dialog);
        }
        RelativeLayout contentLayout = (RelativeLayout) this.findViewById(R.id.content);
        BrowserHelper.setThemeBackground(contentLayout);
        cancelButton = (TextView) findViewById(R.id.bottom_cancel);
        confirmButton = (TextView) findViewById(R.id.bottom_close);
        centerText = (TextView) findViewById(R.id.center_text);
        contentText = (TextView) findViewById(R.id.content_text);
        centerText.setText(title);
        if (content != null) {
            contentText.setText(content);
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(confirmListener);
    }
}
