/*
 * Handles the delete icon on the common history screen. It collects column 0 of every checked row
 * into the activity's deleteList. If any row is checked, it opens a confirmation dialog whose
 * confirm action is a DeleteConfirmListener built from this object.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.EditUrlListAdapter;

final class HistoryDeleteListener implements View.OnClickListener {

  private final CheckBox selectAllBox;

  private final ImageView deleteImage;

  final CommonHistoryActivity activity;

  private final EditUrlListAdapter adapter;

  HistoryDeleteListener(CommonHistoryActivity activity, EditUrlListAdapter adapter,
      ImageView deleteImage, CheckBox selectAllBox) {
    this.activity = activity;
    this.adapter = adapter;
    this.deleteImage = deleteImage;
    this.selectAllBox = selectAllBox;
  }

  @Override
  public final void onClick(View v) {
    String[][] names = MainActivity.getOftenHistory(activity.context);
    List<Boolean> checked = adapter.getCheckedStates();
    activity.deleteList = new ArrayList<String>();
    // Checked states and history rows are matched by index, so adapter position i must be row i of
    // getOftenHistory. For example, the states {false, true} pick names[1][0].
    for (int i = 0; i < checked.size(); i++) {
      if (checked.get(i)) {
        activity.deleteList.add(names[i][0]);
      }
    }

    // With nothing checked, no dialog is shown.
    if (activity.deleteList.size() != 0) {
      activity.dialog = new DeleteConfirmDialog(activity.context,
          activity.getResources()
              .getString(R.string.delete_common_history),
          new DeleteConfirmListener(this, deleteImage, selectAllBox, adapter));
      activity.dialog.show();
    }
  }
}
