/*
 * Builds a date picker dialog preset from a date string and, on OK, writes the chosen date back as
 * text. parse and SetDate are package-level helpers that DateTimePickDialogUtil reuses with its
 * own format and an added time picker. Both dialogs therefore share the same parsing fallback and
 * the same formatting.
 */
package cn.britenor.ywtc.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.britenor.ywtc.R;

/**
 * A dialog to pick a date, starting at initDate ("yyyy-MM-dd", today when empty or malformed); the date
 * picked is written into the given text view in the same format.
 */
public class DatePickDialogUtil {

    /**
     * Pattern used both to read initDate and to write the result.
     */
    static final String DATE = "yyyy-MM-dd";

    private final Activity activity;
    private final String initDate;

    public DatePickDialogUtil(Activity activity, String initDate) {
        this.activity = activity;
        this.initDate = initDate;
    }

    public AlertDialog dateTimePicKDialog(TextView inputDate) {
        View view = activity.getLayoutInflater().inflate(R.layout.common_date, null);
        DatePicker datepicker = (DatePicker) view.findViewById(R.id.datepicker);
        // Falls back to the current date when initDate is null or does not parse.
        Calendar calendar = parse(initDate, DATE);
        // Calendar months are zero-based like DatePicker's, so they pass straight through. No
        // change listener is needed, because the value is read on OK.
        datepicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        return new AlertDialog.Builder(activity)
                .setTitle(initDate)
                .setView(view)
                .setPositiveButton(R.string.ok, new SetDate(datepicker, null, inputDate, DATE))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The time of text in format, else now. */
    static Calendar parse(String text, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A fixed locale keeps parsing independent of the device language. A null text throws
            // NullPointerException, which is caught below like a parse failure, so "abc" and null
            // both yield the current time.
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(text));
        } catch (ParseException | NullPointerException e) {
            // now
        }
        return calendar;
    }

    /** Writes the picked date (and time, when there is a time picker) into the text view. */
    static class SetDate implements DialogInterface.OnClickListener {
        private final DatePicker datePicker;
        private final android.widget.TimePicker timePicker;
        private final TextView target;
        private final String format;

        SetDate(DatePicker datePicker, android.widget.TimePicker timePicker, TextView target, String format) {
            this.datePicker = datePicker;
            this.timePicker = timePicker;
            this.target = target;
            this.format = format;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Seconds and milliseconds stay those of the current time, but both formats drop them.
            Calendar calendar = Calendar.getInstance();
            // Without a time picker the time is set to 00:00, which the date-only format hides
            // anyway.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker == null ? 0 : timePicker.getCurrentHour(), timePicker == null ? 0 : timePicker.getCurrentMinute());
            // Uses the same locale as parse, so the written text can be read back as the next
            // initial value.
            target.setText(new SimpleDateFormat(format, Locale.CHINA).format(calendar.getTime()));
        }
    }
}
