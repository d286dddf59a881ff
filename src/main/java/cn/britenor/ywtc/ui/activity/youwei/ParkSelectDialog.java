/*
 * Builds a list dialog from parks passed in the fragment arguments, so the list survives the
 * fragment being recreated. Each row shows the park's name, its free spaces and its distance. The
 * listener looks up the tapped park by the same index the rows were built with and passes its
 * fields to MainActivity.navigateYouWei.
 */
package cn.britenor.ywtc.ui.activity.youwei;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.ParkEntity;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One-key parking: the parks with free spaces near the user, nearest first. Choosing one opens
 * the park through the main screen's YouWei tab.
 */
public class ParkSelectDialog extends DialogFragment {

    public static ParkSelectDialog newInstance(ArrayList parks) {
        ParkSelectDialog dialog = new ParkSelectDialog();
        Bundle args = new Bundle();
        // The elements must be Parcelable for putParcelableArrayList.
        args.putParcelableArrayList("extra_parks", parks);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<ParkEntity> parks = getArguments().getParcelableArrayList("extra_parks");
        String[] items = new String[parks.size()];
        for (int i = 0; i < items.length; i++) {
            ParkEntity park = parks.get(i);
            items[i] = park.getFName() + "  空位" + park.getFRemainSpace() + "  "
                    + AppUtils.formatDistance((int) park.getDistance());
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择车场")
                .setItems(items, new ParkClickListener(this, parks))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private static class ParkClickListener implements DialogInterface.OnClickListener {
        private final ParkSelectDialog dialog;
        private final List<ParkEntity> parks;

        ParkClickListener(ParkSelectDialog dialog, List<ParkEntity> parks) {
            this.dialog = dialog;
            this.parks = parks;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            // which is the row index, which matches the order of parks; the cast requires the host
            // activity to be MainActivity.
            ParkEntity park = parks.get(which);
            ((MainActivity) dialog.getActivity()).navigateYouWei(park.getFID(), park.getFName(), park.getPID(),
                    park.getFCompany(), park.isReservation(), park.getAvailableSpace(), park.getFAddress());
        }
    }
}
