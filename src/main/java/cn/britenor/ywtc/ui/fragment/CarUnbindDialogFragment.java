/*
 * Asks in a standard alert whether to unbind the plate given to newInstance. The plate is kept in
 * the fragment arguments, so it is still there when the fragment is recreated. Only the positive
 * button has a listener, and it hands the plate to the host activity, which must implement
 * ConfirmListener; the negative button only closes the alert.
 */
package cn.britenor.ywtc.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cn.britenor.ywtc.R;

/**
 * Asks whether to unbind a plate. Its host activity is the ConfirmListener: confirming hands it the plate.
 */
public class CarUnbindDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * newInstance stores the plate under this key, and onCreateDialog and onClick both read it
     * back.
     */
    private static final String KEY_CAR_NO = "extra_plate_number";

    public static CarUnbindDialogFragment newInstance(String carNo) {
        CarUnbindDialogFragment fragment = new CarUnbindDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CAR_NO, carNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定解绑车牌" + getArguments().getString(KEY_CAR_NO) + "？")
                .setPositiveButton(R.string.confirm, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ConfirmListener) getActivity()).unbindCar(getArguments().getString(KEY_CAR_NO));
    }

    /** The host activity: unbinds the plate. */
    public interface ConfirmListener {
        void unbindCar(String carNo);
    }
}
