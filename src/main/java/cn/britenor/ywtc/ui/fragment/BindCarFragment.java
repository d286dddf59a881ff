/*
 * Shows a dialog with a single plate field, and onClick handles both of its buttons. Confirm trims
 * and upper-cases the text, then hands it to the host activity through addCar and closes the
 * dialog. The host activity must implement BindCarListener, or the cast on confirm throws.
 */
package cn.britenor.ywtc.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.britenor.ywtc.R;

/**
 * Dialog to enter a plate number. Its host activity is the BindCarListener: confirming hands it the
 * plate and closes the dialog.
 */
public class BindCarFragment extends DialogFragment implements View.OnClickListener {

    private EditText carNumberEt;

    public static BindCarFragment newInstance() {
        return new BindCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_car, container, false);
        carNumberEt = (EditText) view.findViewById(R.id.et_car_number);
        view.findViewById(R.id.tv_bind_car_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_bind_car_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bind_car_confirm) {
            // Upper-casing uses the default locale, so " ab12345 " becomes "AB12345".
            String carNo = carNumberEt.getText().toString().trim().toUpperCase();
            if (TextUtils.isEmpty(carNo)) {
                // A blank plate returns before dismiss, so the dialog stays open for another try.
                return;
            }
            carNumberEt.setText("");
            ((BindCarListener) getActivity()).addCar(carNo);
        }
        // Cancel reaches here straight away; confirm reaches it only after a non-empty plate was
        // handed over.
        dismiss();
    }

    /** The host activity: binds the entered plate. */
    public interface BindCarListener {
        void addCar(String carNo);
    }
}
