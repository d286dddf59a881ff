/*
 * Connects a ParkReportActivity to the views of its layout and later disconnects it. bind looks up
 * each required view by id in the given source, casts it to the field's type and stores it
 * straight into the activity's package-private fields. Views that react to taps also get a
 * listener that forwards every tap to the activity's single onClick, which tells the taps apart by
 * view id. The returned holder remembers each clickable view, so that unbind can later null the
 * activity's fields and detach those listeners. A holder can be unbound only once, and bind must
 * run before any bound field of the activity is read.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

/**
 * 停车场上报
 */
public class ParkReportActivity$$ViewBinder<T extends ParkReportActivity> implements ViewBinder<T> {
    /**
     * The order matters for error reporting: the first missing or wrongly typed view stops binding
     * with an exception, so the fields bound up to that point stay set and the rest stay null.
     * Each clickable view is stored in the holder before its listener is attached, and the holder
     * is returned so the caller can undo the binding.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The holder is created up front because the clickable views are recorded in it while
        // binding proceeds.
        ViewBindingHolder<T> rootView = createHolder(target);
        View view;
        // If no view with this id exists in the source, findRequiredView throws, and the quoted
        // text only names the field in that error message.
        view = finder.findRequiredView(source, R.id.et_park_name, "field 'mParkNameEt'");
        // castView checks the view's class, so a layout change to a different widget type fails
        // here at bind time instead of at first use.
        target.mParkNameEt = (EditText) finder.castView(view, R.id.et_park_name, "field 'mParkNameEt'");
        view = finder.findRequiredView(source, R.id.tv_park_latitude, "field 'mLatitudeTv'");
        target.mLatitudeTv = (TextView) finder.castView(view, R.id.tv_park_latitude, "field 'mLatitudeTv'");
        view = finder.findRequiredView(source, R.id.tv_park_longitude, "field 'mLongitudeTv'");
        target.mLongitudeTv = (TextView) finder.castView(view, R.id.tv_park_longitude, "field 'mLongitudeTv'");
        view = finder.findRequiredView(source, R.id.et_park_address, "field 'mParkAddressTv'");
        target.mParkAddressTv = (EditText) finder.castView(view, R.id.et_park_address, "field 'mParkAddressTv'");
        // This view is both a field and a tap target, so it is cast and stored and also given a
        // listener.
        view = finder.findRequiredView(source, R.id.tv_park_location, "field 'mParkLocationTv' and method 'onClick'");
        target.mParkLocationTv = (TextView) finder.castView(view, R.id.tv_park_location, "field 'mParkLocationTv'");
        // Kept in the holder because unbind nulls the activity field, yet the listener still has
        // to be removed from the view.
        rootView.parkLocationView = view;
        // The binder is passed in, but the listener keeps only the target, and the tap reaches the
        // activity's onClick.
        view.setOnClickListener(new AParkLocationClickListener(this, target));
        view = finder.findRequiredView(source, R.id.et_landmark, "field 'mLandMarkEt'");
        target.mLandMarkEt = (EditText) finder.castView(view, R.id.et_landmark, "field 'mLandMarkEt'");
        view = finder.findRequiredView(source, R.id.tv_park_total_space, "field 'mTotalSpaceEt'");
        target.mTotalSpaceEt = (EditText) finder.castView(view, R.id.tv_park_total_space, "field 'mTotalSpaceEt'");
        view = finder.findRequiredView(source, R.id.et_park_phone, "field 'mParkPhoneEt'");
        target.mParkPhoneEt = (EditText) finder.castView(view, R.id.et_park_phone, "field 'mParkPhoneEt'");
        view = finder.findRequiredView(source, R.id.et_park_remarks, "field 'mParkRemarkEt'");
        target.mParkRemarkEt = (EditText) finder.castView(view, R.id.et_park_remarks, "field 'mParkRemarkEt'");
        view = finder.findRequiredView(source, R.id.et_month_fee, "field 'mMonthFeeEt'");
        target.mMonthFeeEt = (EditText) finder.castView(view, R.id.et_month_fee, "field 'mMonthFeeEt'");
        view = finder.findRequiredView(source, R.id.et_others, "field 'mChargeRemarkEt'");
        target.mChargeRemarkEt = (EditText) finder.castView(view, R.id.et_others, "field 'mChargeRemarkEt'");
        view = finder.findRequiredView(source, R.id.et_free_minute, "field 'mFreeMinuteEt'");
        target.mFreeMinuteEt = (EditText) finder.castView(view, R.id.et_free_minute, "field 'mFreeMinuteEt'");
        view = finder.findRequiredView(source, R.id.et_max_cost, "field 'mMaxCostEt'");
        target.mMaxCostEt = (EditText) finder.castView(view, R.id.et_max_cost, "field 'mMaxCostEt'");
        view = finder.findRequiredView(source, R.id.ll_time_section, "field 'mTimeSectionLl'");
        target.mTimeSectionLl = (LinearLayout) finder.castView(view, R.id.ll_time_section, "field 'mTimeSectionLl'");
        view = finder.findRequiredView(source, R.id.ll_time_hour, "field 'mTimeHourLl'");
        target.mTimeHourLl = (LinearLayout) finder.castView(view, R.id.ll_time_hour, "field 'mTimeHourLl'");
        view = finder.findRequiredView(source, R.id.ll_time_section_monthly_fee, "field 'mTimeSectionMonthlyFeeLl'");
        target.mTimeSectionMonthlyFeeLl = (LinearLayout) finder.castView(view, R.id.ll_time_section_monthly_fee, "field 'mTimeSectionMonthlyFeeLl'");
        view = finder.findRequiredView(source, R.id.ll_park_report_coupon, "field 'mCouponLl'");
        target.mCouponLl = (LinearLayout) finder.castView(view, R.id.ll_park_report_coupon, "field 'mCouponLl'");
        view = finder.findRequiredView(source, R.id.sv_park_report, "field 'mScrollView'");
        target.mScrollView = (ScrollView) finder.castView(view, R.id.sv_park_report, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.gv_park_photo, "field 'mGridView'");
        target.mGridView = (GridView) finder.castView(view, R.id.gv_park_photo, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.rb_time_section, "field 'mTimeSectionRb'");
        target.mTimeSectionRb = (RadioButton) finder.castView(view, R.id.rb_time_section, "field 'mTimeSectionRb'");
        view = finder.findRequiredView(source, R.id.rb_time_hour, "field 'mTimeHourRb'");
        target.mTimeHourRb = (RadioButton) finder.castView(view, R.id.rb_time_hour, "field 'mTimeHourRb'");
        // The three add buttons are bound the same way: a field, a holder slot and a listener.
        view = finder.findRequiredView(source, R.id.iv_park_report_add1, "field 'mAddSectionHourIv' and method 'onClick'");
        target.mAddSectionHourIv = (ImageView) finder.castView(view, R.id.iv_park_report_add1, "field 'mAddSectionHourIv'");
        rootView.addSectionHourView = view;
        view.setOnClickListener(new AddSectionHourClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_park_report_add2, "field 'mAddSectionMonthFeeIv' and method 'onClick'");
        target.mAddSectionMonthFeeIv = (ImageView) finder.castView(view, R.id.iv_park_report_add2, "field 'mAddSectionMonthFeeIv'");
        rootView.addSectionMonthFeeView = view;
        view.setOnClickListener(new AddSectionMonthFeeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_park_report_add3, "field 'mAddCouponIv' and method 'onClick'");
        target.mAddCouponIv = (ImageView) finder.castView(view, R.id.iv_park_report_add3, "field 'mAddCouponIv'");
        rootView.addCouponView = view;
        view.setOnClickListener(new AddCouponClickListener(this, target));
        // From here on the views have no activity field, so the holder slot is the only reference
        // kept to them.
        view = finder.findRequiredView(source, R.id.tv_modify_latlng, "method 'onClick'");
        rootView.modifyLatLngView = view;
        view.setOnClickListener(new AModifyLatLngClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_park_report_reduce1, "method 'onClick'");
        rootView.reduceSectionHourView = view;
        view.setOnClickListener(new AReduceSectionHourClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_park_report_reduce2, "method 'onClick'");
        rootView.reduceSectionMonthFeeView = view;
        view.setOnClickListener(new AReduceSectionMonthFeeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_park_report_reduce3, "method 'onClick'");
        rootView.reduceCouponView = view;
        view.setOnClickListener(new AReduceCouponClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_upload_photo, "method 'onClick'");
        rootView.uploadPhotoView = view;
        view.setOnClickListener(new AUploadPhotoClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_report, "method 'onClick'");
        rootView.reportView = view;
        view.setOnClickListener(new AReportClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_my_report, "method 'onClick'");
        rootView.myReportView = view;
        view.setOnClickListener(new AMyReportClickListener(this, target));
        // The holder is the Unbinder, and calling its unbind reverses what this method did.
        return rootView;
    }

    /**
     * Protected so that a subclass can return a holder that clears more state; the default one
     * holds only the target.
     */
    protected ViewBindingHolder<T> createHolder(T target) {
        return new ViewBindingHolder<>(target);
    }

    /**
     * Holds the target and every clickable view until unbind; bind fills its view slots directly.
     */
    protected static class ViewBindingHolder<T extends ParkReportActivity> implements Unbinder {
        /**
         * unbind sets this to null, and the null value then marks the bindings as gone.
         */
        private T target;

        /**
         * There is one slot per view that bind gave a tap listener. Activity fields are cleared
         * through the target, and these views are cleared through their own slots.
         */
        View parkLocationView;
        View addSectionHourView;
        View addSectionMonthFeeView;
        View addCouponView;
        View modifyLatLngView;
        View reduceSectionHourView;
        View reduceSectionMonthFeeView;
        View reduceCouponView;
        View uploadPhotoView;
        View reportView;
        View myReportView;

        protected ViewBindingHolder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses cannot get around the once-only check; they can only override
         * clearFields.
         */
        @Override
        public final void unbind() {
            // A second call throws, so the clearing runs at most once per bind.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // The fields are cleared while the target is still known, and only then is the flag
            // set.
            clearFields(target);
            this.target = null;
        }

        /**
         * Nulls every activity field that bind set and sets each recorded view's listener to null.
         * The holder's own view slots keep their references.
         */
        protected void clearFields(T target) {
            target.mParkNameEt = null;
            target.mLatitudeTv = null;
            target.mLongitudeTv = null;
            target.mParkAddressTv = null;
            // Removing the listener drops the view's link to the activity, which was held inside
            // the listener.
            parkLocationView.setOnClickListener(null);
            target.mParkLocationTv = null;
            target.mLandMarkEt = null;
            target.mTotalSpaceEt = null;
            target.mParkPhoneEt = null;
            target.mParkRemarkEt = null;
            target.mMonthFeeEt = null;
            target.mChargeRemarkEt = null;
            target.mFreeMinuteEt = null;
            target.mMaxCostEt = null;
            target.mTimeSectionLl = null;
            target.mTimeHourLl = null;
            target.mTimeSectionMonthlyFeeLl = null;
            target.mCouponLl = null;
            target.mScrollView = null;
            target.mGridView = null;
            target.mTimeSectionRb = null;
            target.mTimeHourRb = null;
            addSectionHourView.setOnClickListener(null);
            target.mAddSectionHourIv = null;
            addSectionMonthFeeView.setOnClickListener(null);
            target.mAddSectionMonthFeeIv = null;
            addCouponView.setOnClickListener(null);
            target.mAddCouponIv = null;
            // These views were bound only as tap targets, so removing the listener is all there is
            // to undo.
            modifyLatLngView.setOnClickListener(null);
            reduceSectionHourView.setOnClickListener(null);
            reduceSectionMonthFeeView.setOnClickListener(null);
            reduceCouponView.setOnClickListener(null);
            uploadPhotoView.setOnClickListener(null);
            reportView.setOnClickListener(null);
            myReportView.setOnClickListener(null);
        }
    }

    /**
     * Forwards a tap on the region text to the activity. DebouncingOnClickListener decides whether
     * the tap is passed on and calls doClick only when it is.
     */
    static final class AParkLocationClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AParkLocationClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            // The same onClick serves every tap target and branches on the view's id.
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the first add button, which adds a row to whichever charging list is shown.
     */
    static final class AddSectionHourClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AddSectionHourClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the second add button; the activity also fires this one itself with
     * performClick to create a default monthly-fee row.
     */
    static final class AddSectionMonthFeeClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AddSectionMonthFeeClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the third add button, which adds a coupon row.
     */
    static final class AddCouponClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AddCouponClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the view that opens ParkReportModifyLatLngActivity to pick another
     * position.
     */
    static final class AModifyLatLngClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AModifyLatLngClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the first reduce button, which makes the activity remove the last row of
     * the charging list that is shown.
     */
    static final class AReduceSectionHourClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AReduceSectionHourClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the second reduce button, which removes the last monthly-fee row.
     */
    static final class AReduceSectionMonthFeeClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AReduceSectionMonthFeeClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the third reduce button; in update mode, removing a saved coupon queues it
     * for deletion.
     */
    static final class AReduceCouponClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AReduceCouponClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the photo button, which starts the camera-or-gallery picker.
     */
    static final class AUploadPhotoClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AUploadPhotoClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the submit view, which validates the form and then creates or updates the
     * park.
     */
    static final class AReportClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AReportClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Forwards taps on the view that opens MyReportActivity.
     */
    static final class AMyReportClickListener<T extends ParkReportActivity> extends DebouncingOnClickListener {
        private final T target;

        AMyReportClickListener(ParkReportActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
}
