/*
 * Connects the personal center views to PersonalCenterFragment and sends their clicks to its
 * onClick. bind looks up each view by id in source and stores four widget fields on the target. It
 * keeps nine clickable views in a PersonalCenterBindings holder and gives each one a listener. The
 * returned holder's unbind detaches all nine listeners and nulls the four fields, and may run only
 * once per bind. All listener classes share CenterClickListener and differ only in name.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// createBindings is protected so a subclass can supply its own holder; the holder must
		// exist before any clickable view is recorded.
		PersonalCenterFragment$$ViewBinder.PersonalCenterBindings<T> bindings = createBindings(target);
		// The service text is both a field and a click target, so one lookup feeds the field, the
		// holder and the listener. findRequiredView fails bind when the id is missing, naming the
		// member from the quoted text.
		View view = (View) finder.findRequiredView(source, R.id.tv_service_personal_center, "field 'mServiceTv' and method 'onClick'");
		target.mServiceTv = finder.castView(view, R.id.tv_service_personal_center, "field 'mServiceTv'");
		bindings.serviceView = view;
		view.setOnClickListener(new CenterServiceClickListener(this, target));
		// Nickname, avatar and balance are display-only, so nothing about them is kept in the
		// holder.
		target.mNickNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mNickNameTv'"),
				R.id.tv_nick_name, "field 'mNickNameTv'");
		target.mAvatarIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"),
				R.id.iv_avatar, "field 'mAvatarIv'");
		target.mBalanceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_personal_center, "field 'mBalanceTv'"),
				R.id.tv_balance_personal_center, "field 'mBalanceTv'");
		// The remaining eight views are click-only: they get no target field, just a listener that
		// clearViews removes later.
		view = (View) finder.findRequiredView(source, R.id.ll_my_integration, "method 'onClick'");
		bindings.integrationView = view;
		view.setOnClickListener(new CenterIntegrationClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.ll_my_cars, "method 'onClick'");
		bindings.carsView = view;
		view.setOnClickListener(new CenterCarsClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.rl_my_wallet, "method 'onClick'");
		bindings.walletView = view;
		view.setOnClickListener(new CenterWalletClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.rl_my_parks, "method 'onClick'");
		bindings.parksView = view;
		view.setOnClickListener(new CenterParksClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.rl_system_setting, "method 'onClick'");
		bindings.settingView = view;
		view.setOnClickListener(new CenterSettingClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
		bindings.avatarView = view;
		view.setOnClickListener(new CenterAvatarClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.rl_my_orders, "method 'onClick'");
		bindings.ordersView = view;
		view.setOnClickListener(new CenterOrdersClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.rl_park_report, "method 'onClick'");
		bindings.reportView = view;
		view.setOnClickListener(new CenterReportClickListener(this, target));
		return bindings;
	}

	/**
	 * Returns a holder tied to target; bind fills in its view fields afterwards.
	 */
	protected PersonalCenterFragment$$ViewBinder.PersonalCenterBindings<T> createBindings(T target) {
		return new PersonalCenterFragment$$ViewBinder.PersonalCenterBindings(target);
	}

	protected static class PersonalCenterBindings<T extends PersonalCenterFragment> implements Unbinder {
		private T target;
		View serviceView;
		View integrationView;
		View carsView;
		View walletView;
		View parksView;
		View settingView;
		View avatarView;
		View ordersView;
		View reportView;

		protected PersonalCenterBindings(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target becomes null after the first unbind, so a repeated call throws rather than
			// touching views that were already cleared.
			if (this.target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			} else {
				this.clearViews(this.target);
				this.target = null;
			}
		}

		/**
		 * Every holder view field must have been set by bind, since each one has its listener
		 * removed here.
		 */
		protected void clearViews(T target) {
			this.serviceView.setOnClickListener(null);
			target.mServiceTv = null;
			target.mNickNameTv = null;
			target.mAvatarIv = null;
			target.mBalanceTv = null;
			this.integrationView.setOnClickListener(null);
			this.carsView.setOnClickListener(null);
			this.walletView.setOnClickListener(null);
			this.parksView.setOnClickListener(null);
			this.settingView.setOnClickListener(null);
			this.avatarView.setOnClickListener(null);
			this.ordersView.setOnClickListener(null);
			this.reportView.setOnClickListener(null);
		}
	}

	/**
	 * Hands a click on one of the bound views to the fragment's onClick.
	 */
	static class CenterClickListener extends DebouncingOnClickListener {
		private final PersonalCenterFragment target;

		/**
		 * The debounce comes from DebouncingOnClickListener, so a rapid repeat click is dropped
		 * before it reaches onClick.
		 */
		CenterClickListener(PersonalCenterFragment target) {
			this.target = target;
		}

		@Override
		public void doClick(View v) {
			// onClick switches on the view's id, so one method serves all nine views.
			target.onClick(v);
		}
	}

	/**
	 * The subclasses take the binder only to match the call in bind; they pass the target up and
	 * add nothing else.
	 */
	static class CenterServiceClickListener extends CenterClickListener {
		CenterServiceClickListener(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
			super(target);
		}
	}

	static class CenterIntegrationClickListener extends CenterClickListener {
		CenterIntegrationClickListener(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
			super(target);
		}
	}

	static class CenterCarsClickListener extends CenterClickListener {
		CenterCarsClickListener(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
			super(target);
		}
	}

	static class CenterWalletClickListener extends CenterClickListener {
		CenterWalletClickListener(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
			super(target);
		}
	}

	static class CenterParksClickListener extends CenterClickListener {
		CenterParksClickListener(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
			super(target);
		}
	}

	static class CenterSettingClickListener extends CenterClickListener {
		CenterSettingClickListener(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
			super(target);
		}
	}

	static class CenterAvatarClickListener extends CenterClickListener {
		CenterAvatarClickListener(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
			super(target);
		}
	}

	static class CenterOrdersClickListener extends CenterClickListener {
		CenterOrdersClickListener(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
			super(target);
		}
	}

	static class CenterReportClickListener extends CenterClickListener {
		CenterReportClickListener(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
			super(target);
		}
	}
}
