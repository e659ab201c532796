/*
 * Handles clicks on the favourites screen's back icon, edit toggle, delete button and select-all
 * row. It is one class, and each instance is told apart by the action code that FavourFragment
 * passes in. It reads and changes the fragment's public views, adapter and channels list, so
 * onLoadView must bind them before any click arrives. The actual removal is handed to
 * DeleteConfirmListener, and only after the user confirms the dialog.
 */
package app.channellist;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public final class FavourActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. FavourFragment passes 0 to 3, and any value other than 0, 1
     * or 2 falls to the select-all branch.
     */
    public final int action;

    public final FavourFragment fragment;

    public FavourActionListener(FavourFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: back, 1: toggle edit mode, 2: delete selected, otherwise: toggle select all
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                fragment.delegate.pop();
                break;
            }
            case 1: {
                // Edit mode is read from the button's own text. If the button shows ss_edi, the
                // screen is entering edit mode; otherwise it is leaving it.
                if (fragment.editText.getText().toString().equals(fragment.getString(R.string.ss_edi))) {
                    fragment.adapter.updateEditState(true);
                    fragment.bottomLayout.setVisibility(View.VISIBLE);
                    fragment.editText.setText(R.string.ss_cel);
                    fragment.deleteText.setText(R.string.ss_del);
                    // On entering edit mode nothing is counted as selected yet, so delete starts
                    // disabled and dimmed.
                    fragment.deleteText.setClickable(false);
                    fragment.deleteText.setTextColor(ContextCompat.getColor(fragment.activity, R.color.cc_white_50));
                } else {
                    fragment.adapter.updateEditState(false);
                    fragment.bottomLayout.setVisibility(View.GONE);
                    fragment.editText.setText(R.string.ss_edi);
                }
                break;
            }
            case 2: {
                final FavourFragment owner = this.fragment;
                // Snapshot of the checked channels taken at click time, in list order; it is the
                // list the confirm listener receives.
                ArrayList<Channel> selectedChannels = new ArrayList<>();
                for (int i = 0; i < owner.channels.size(); i++) {
                    if (owner.channels.get(i).isChecked()) {
                        selectedChannels.add(owner.channels.get(i));
                    }
                }

                new XPopup.Builder(owner.getContext())
                        .animationDuration(300)
                        .enableDrag(false)
                        .statusBarBgColor(ContextCompat.getColor(owner.activity, R.color.cc_gray_4))
                        .asConfirm("删除在追的短剧", "确定要删除选择的在追短剧吗？",
                                new DeleteConfirmListener(owner, selectedChannels)
                        )
                        .show();
                break;
            }
            default: {
                final int currentCheckedCount = this.fragment.countChecked();
                // If any channel is unchecked, all are checked. If every one is already checked,
                // the first channel's state is flipped across all of them. Example: 3 of 5 checked
                // selects all 5; 5 of 5 clears all.
                if (this.fragment.channels.size() != currentCheckedCount) {
                    this.fragment.adapter.setCheckedAllData(true);
                } else {
                    this.fragment.adapter.setCheckedAllData(!this.fragment.channels.get(0).isChecked());
                }
                // Recounts after the adapter call, because that call changes the check states.
                if (this.fragment.channels.size() == this.fragment.countChecked()) {
                    this.fragment.checkAllIcon.setImageResource(R.drawable.ascp);
                } else {
                    this.fragment.checkAllIcon.setImageResource(R.drawable.asc);
                }
                int checkedCount = this.fragment.countChecked();
                if (checkedCount == 0) {
                    this.fragment.deleteText.setText(R.string.ss_del);
                    this.fragment.deleteText.setClickable(false);
                    this.fragment.deleteText.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.cc_white_50));
                } else {
                    // With 2 checked, the label becomes the ss_del text followed by "(2)".
                    this.fragment.deleteText.setText(this.fragment.getString(R.string.ss_del) + "(" + checkedCount + ")");
                    this.fragment.deleteText.setClickable(true);
                    this.fragment.deleteText.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.cc_i_75));
                }
                break;
            }
        }
    }
}
