/*
 * Bottom-sheet dialog that adds a named homepage entry to MainActivity. onCreate picks the day or
 * night layout, themes the fields and sends both buttons to onClick. OK hides the keyboard and
 * rejects blank input. It then turns the address into a URL and, unless MainActivity.homePageUrls
 * already holds that URL, adds the entry, refreshes the home page and shows a confirmation. The
 * close button only hides the keyboard and dismisses. The constructor casts the context to
 * MainActivity, so any other context fails there.
 */
package www.prisario.browser.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import fast.internetbrowser.web.browser.R;

import java.util.Iterator;

import www.prisario.browser.activities.MainActivity;
import www.prisario.browser.utils.BrowserHelper;

public final class AddHomepageDialog extends Dialog implements View.OnClickListener {
    private EditText addressEdit;
    private MainActivity mainActivity;
    private EditText nameEdit;

    public AddHomepageDialog(Context context, int theme) {
        super(context, R.style.bottom_menu_dialog);
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public final void onClick(View view) {
        String[] homepage;
        switch (view.getId()) {
            case R.id.OK:
                ((InputMethodManager) this.mainActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The trim checks also catch whitespace-only input; for example, a name of "  "
                // shows the input_null toast and closes the dialog, so the user must reopen it.
                if (this.nameEdit.getText().toString().equals("") || this.addressEdit.getText().toString().equals("") || this.nameEdit.getText().toString().trim().equals("") || this.addressEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.input_null), Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    String address = this.addressEdit.getText().toString();
                    if (address == null || address.equals("") || this.nameEdit.getText().toString().equals("")) {
                        dismiss();
                    } else {
                        String url = address.toLowerCase().replace(" ", "");
                        boolean digitsOnly = TextUtils.isDigitsOnly(url.replace(".", "")) && url.replace(".", "").length() >= 4;
                        // Addresses without a known scheme that are not numeric get "http://" prepended
                        boolean needsScheme = !(url.startsWith("ftp://") || url.startsWith("http://") || url.startsWith("file://") || url.startsWith("https://") || digitsOnly);
                        if (url.startsWith("www.")) {
                            url = "http://" + url;
                            needsScheme = false;
                        } else if (url.startsWith("ftp.")) {
                            url = "ftp://" + url;
                            needsScheme = false;
                        }
                        if (needsScheme) {
                            url = "http://" + url;
                        }
                        String icon = MainActivity.getUrlIcon(url);
                        homepage = new String[]{url, icon};
                        // Compares the normalized URL exactly against the existing entries; on a
                        // match the dialog closes without a message, and the null marks it as not
                        // to be added.
                        Iterator it = MainActivity.homePageUrls.iterator();
                        while (it.hasNext()) {
                            if (((String) it.next()).equals(homepage[0])) {
                                dismiss();
                                homepage = null;
                                break;
                            }
                        }
                        if (homepage != null) {
                            // The stored name is trimmed, and the URL is the normalized form, not
                            // the raw text that was typed.
                            this.mainActivity.addHomepage(this.nameEdit.getText().toString().trim(), homepage[0], homepage[1]);
                            MainActivity.refreshHomePage();
                            Toast.makeText(this.mainActivity, this.mainActivity.getResources().getString(R.string.add_home_success), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                }
                break;
            case R.id.close:
                ((InputMethodManager) this.mainActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (BrowserHelper.isNightMode()) {
            setContentView(R.layout.add_homepage_item_dialog_night);
        } else {
            setContentView(R.layout.add_homepage_item_dialog);
        }
        BrowserHelper.setThemeBackground((LinearLayout) findViewById(R.id.title_layout));
        Button okButton = (Button) findViewById(R.id.OK);
        Button closeButton = (Button) findViewById(R.id.close);
        this.nameEdit = (EditText) findViewById(R.id.name);
        BrowserHelper.setThemeEditText(this.mainActivity, this.nameEdit);
        this.addressEdit = (EditText) findViewById(R.id.address);
        BrowserHelper.setThemeEditText(this.mainActivity, this.addressEdit);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }
}
