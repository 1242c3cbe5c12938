package app.onboarding;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;

import app.analytics.profiles.AnalyticsSource;
import app.analytics.profiles.AnalyticsStrategy;
import app.radio.ActionDispatcher;
import app.util.StringUtils;

import kn.u_2;

import xn.m_2;

public final class ProfileAnalyticsSource implements AnalyticsSource {

	public final AnalyticsStrategy strategy;

	public ProfileAnalyticsSource(AnalyticsStrategy strategy) {
		this.strategy = strategy;
	}

	/**
	 * Combines the status for the given id with the status for the given service
	 * and completes through the switching callback.
	 */
	@Override
	public final kn.b_2 update(String currentNewspaperId,
								Service editionId) {
		// Two status requests are combined by ActionDispatcher: one for the newspaper id without a
		// service, one for the service without an id.
		u_2 source = u_2.J(
				StringUtils.fetchStatus(new StringUtils(), null, currentNewspaperId, 1),
				StringUtils.fetchStatus(new StringUtils(), editionId, null, 2),
				new ActionDispatcher(this, 11)
		);

		// The combined result completes through SwitchingCallback for the same service.
		return new m_2<>(source, new SwitchingCallback(editionId, 5));
	}

}
