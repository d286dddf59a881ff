/*
 * Connects the publish-parking-space screen's views to its activity. bind finds each required view
 * by id and casts it into the matching target field. The date, time and confirm views also get a
 * debouncing listener that forwards to the activity's onClick. The five clickable views are kept
 * in the returned Bindings so that unbind can remove their listeners and null the target's fields;
 * unbind may run only once.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class PublishParkingSpaceActivity$$ViewBinder<T extends PublishParkingSpaceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Bindings comes first so each clickable view can be recorded as it is wired;
        // createBindings decides its concrete type.
        Bindings<T> bindings = createBindings(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_publish_parking_space, "field 'mParkingSpaceTv'");
        target.mParkingSpaceTv = finder.castView(view, R.id.tv_publish_parking_space, "field 'mParkingSpaceTv'");
        view = finder.findRequiredView(source, R.id.tv_publish_parking_space_park, "field 'mParkNameTv'");
        target.mParkNameTv = finder.castView(view, R.id.tv_publish_parking_space_park, "field 'mParkNameTv'");
        // The four date and time text views serve both as display fields and as tap targets that
        // open the pickers, so each is stored on the target and recorded in bindings.
        view = finder.findRequiredView(source, R.id.tv_publish_start_date, "field 'mStartDateTv' and method 'onClick'");
        target.mStartDateTv = finder.castView(view, R.id.tv_publish_start_date, "field 'mStartDateTv'");
        bindings.startDateView = view;
        // The debouncing listener ignores rapid repeat taps, so one tap shows one picker dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_publish_end_date, "field 'mEndDateTv' and method 'onClick'");
        target.mEndDateTv = finder.castView(view, R.id.tv_publish_end_date, "field 'mEndDateTv'");
        bindings.endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_publish_start_time, "field 'mStartTimeTv' and method 'onClick'");
        target.mStartTimeTv = finder.castView(view, R.id.tv_publish_start_time, "field 'mStartTimeTv'");
        bindings.startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_publish_end_time, "field 'mEndTimeTv' and method 'onClick'");
        target.mEndTimeTv = finder.castView(view, R.id.tv_publish_end_time, "field 'mEndTimeTv'");
        bindings.endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cycle container is field-only; the activity adds check boxes to it after the cycle
        // list loads.
        view = finder.findRequiredView(source, R.id.ll_publish_cycle, "field 'mPublishCycleLl'");
        target.mPublishCycleLl = finder.castView(view, R.id.ll_publish_cycle, "field 'mPublishCycleLl'");
        // The confirm button has no field; it is kept only so its listener can be detached on
        // unbind.
        view = finder.findRequiredView(source, R.id.tv_confirm_publish, "method 'onClick'");
        bindings.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return bindings;
    }

    protected Bindings<T> createBindings(T target) {
        return new Bindings<T>(target);
    }

    protected static class Bindings<T extends PublishParkingSpaceActivity> implements Unbinder {
        private T target;

        View startDateView;

        View endDateView;

        View startTimeView;

        View endTimeView;

        View confirmView;

        protected Bindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after clearing, so a second call throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Each listener is removed before its field is nulled, dropping the anonymous listener's
         * reference to the activity.
         */
        protected void clearFields(T target) {
            target.mParkingSpaceTv = null;
            target.mParkNameTv = null;
            startDateView.setOnClickListener(null);
            target.mStartDateTv = null;
            endDateView.setOnClickListener(null);
            target.mEndDateTv = null;
            startTimeView.setOnClickListener(null);
            target.mStartTimeTv = null;
            endTimeView.setOnClickListener(null);
            target.mEndTimeTv = null;
            target.mPublishCycleLl = null;
            confirmView.setOnClickListener(null);
        }
    }
}
