/*
 * Handles a tap on an autocomplete suggestion. It puts the suggestion's URL in the URL bar,
 * records it among the recent inputs and loads it. It then restores the bar's padding and hides
 * the soft keyboard.
 */
package www.prisario.browser.activities;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;

final class AutocompleteItemClickListener implements AdapterView.OnItemClickListener {
    private MainActivity activity;

    AutocompleteItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        try {
            // The URL is read from the tapped row's R.id.url TextView, not from the adapter data.
            // The row layout must therefore contain that view.
            String url = ((TextView) view.findViewById(R.id.url)).getText().toString();
            MainActivity.urlInput.setText(url);
            // Newest entry goes first, and the next check caps the list at five. For example, a
            // sixth add gives size 6, and index 5, the oldest entry, is dropped.
            this.activity.recentInputs.add(0, MainActivity.urlInput.getText().toString());
            if (this.activity.recentInputs.size() > 5) {
                this.activity.recentInputs.remove(5);
            }
            MainActivity.loadInput(url);
            MainActivity.urlInput.setPadding(MainActivity.urlPadding, 0, MainActivity.urlPadding, 0);
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(MainActivity.urlInput.getWindowToken(), 0);
        } catch (NullPointerException e) {
            // A null anywhere in the chain is only logged. Steps after the failing one do not run,
            // so the page may not load.
            Log.e("Browser Error: ", "NullPointerException on item click");
        }
    }
}
