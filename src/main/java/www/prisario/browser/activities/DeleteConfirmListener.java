/*
 * Runs when the history delete dialog is confirmed. It deletes each entry collected in the
 * activity's deleteList, then resets the select-all box and delete icon to match what remains. It
 * then loads fresh history into the adapter and dismisses the dialog. It reaches the activity
 * through the HistoryDeleteListener that created it, so that listener's click must already have
 * filled deleteList and dialog.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.EditUrlListAdapter;
import www.prisario.browser.utils.BrowserHelper;

final class DeleteConfirmListener implements View.OnClickListener {

  private final ImageView deleteImage;

  private final CheckBox selectAllBox;

  private final EditUrlListAdapter adapter;

  private HistoryDeleteListener historyListener;

  DeleteConfirmListener(HistoryDeleteListener historyListener, ImageView deleteImage,
      CheckBox selectAllBox, EditUrlListAdapter adapter) {
    this.historyListener = historyListener;
    this.deleteImage = deleteImage;
    this.selectAllBox = selectAllBox;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    // deleteList is a raw list, so it is cast to strings here.
    for (String url : (List<String>) historyListener.activity.deleteList) {
      BrowserHelper.deleteHistoryEntry(historyListener.activity.context, url);

    }
    deleteImage.setBackground(historyListener.activity.getResources()
        .getDrawable(R.drawable.title_bookmark_delete_enable));
    selectAllBox.setChecked(false);

    // After deletion, select-all stays enabled only if some history remains, and the icon is set
    // to match.
    if (historyListener.activity.loadCommonHistory()
        .size() > 0) {
      selectAllBox.setEnabled(true);
      deleteImage.setBackground(historyListener.activity.getResources()
          .getDrawable(R.drawable.title_bookmark_delete));
    } else {
      selectAllBox.setEnabled(false);
      deleteImage.setBackground(historyListener.activity.getResources()
          .getDrawable(R.drawable.title_bookmark_delete_enable));
    }
    // The adapter gets a freshly loaded list so its rows match the stored history.
    adapter.setItems(historyListener.activity.loadCommonHistory());
    adapter.notifyDataSetChanged();
    if (historyListener.activity.dialog != null) {
      historyListener.activity.dialog.dismiss();
    }
  }
}
