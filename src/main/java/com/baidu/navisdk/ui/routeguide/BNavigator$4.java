/*
 * Relays day/night change notifications to a BNavigator: type 1 events set the map controller's
 * style mode to the event code, and codes 2 and 3 set the navigator's day/night flag.
 */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

class BNavigator$4 implements BNDayNightChangedObserver {
	final BNavigator navigator;

	BNavigator$4(BNavigator navigator) {
		this.navigator = navigator;
	}
	
	@Override
	public void update(BNSubject subject, int type, int event, Object arg) {
		if (type == 1) {
			BNMapController.getInstance().setStyleMode(event);
			// Other event codes still change the map style but leave the flag unchanged.
			if (2 == event) {
				this.navigator.setDayNightFlag(true);
			} else if (3 == event) {
				this.navigator.setDayNightFlag(false);
			}
		}

	}
}
