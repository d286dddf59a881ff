/*
 * Works like DatePickDialogUtil with a time picker added. The initial string goes through the
 * shared parse, falling back to the current time, and presets both the date and the time pickers.
 * On OK the shared SetDate listener writes the date together with the hour and minute.
 */
package cn.britenor.ywtc.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import cn.britenor.ywtc.R;

/**
 * A dialog to pick a date and a time, starting at initDateTime ("yyyy-MM-dd HH:mm", now when empty or
 * malformed); what is picked is written into the given text view in the same format.
 */
public class DateTimePickDialogUtil {

    /**
     * HH is a 0-23 hour, which matches the 24-hour picker set below.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    private final Activity activity;
    private final String initDateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public AlertDialog dateTimePicKDialog(TextView inputDate) {
        View view = activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        DatePicker datepicker = (DatePicker) view.findViewById(R.id.datepicker);
        TimePicker timepicker = (TimePicker) view.findViewById(R.id.timepicker);
        Calendar calendar = DatePickDialogUtil.parse(initDateTime, DATE_TIME);
        datepicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timepicker.setIs24HourView(true);
        // HOUR_OF_DAY, unlike HOUR, gives 0-23, so 9 pm presets the picker to 21.
        timepicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timepicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        return new AlertDialog.Builder(activity)
                .setTitle(initDateTime)
                .setView(view)
                .setPositiveButton(R.string.ok, new DatePickDialogUtil.SetDate(datepicker, timepicker, inputDate, DATE_TIME))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
