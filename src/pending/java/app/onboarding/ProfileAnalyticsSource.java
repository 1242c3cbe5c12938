package app.onboarding;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;

import app.analytics.profiles.AnalyticsSource;
import app.analytics.profiles.AnalyticsStrategy;
import app.radio.ActionDispatcher;
import app.strings.StringUtils;

import io.reactivex.Single;

import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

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
	public final io.reactivex.Completable update(String currentNewspaperId,
								Service editionId) {
		// Two status requests are combined by ActionDispatcher: one for the newspaper id without a
		// service, one for the service without an id.
		Single source = Single.zip(
				StringUtils.fetchStatus(new StringUtils(), null, currentNewspaperId, 1),
				StringUtils.fetchStatus(new StringUtils(), editionId, null, 2),
				new ActionDispatcher(this, 11)
		);

		// The combined result completes through SwitchingCallback for the same service.
		return new SingleFlatMapCompletable<>(source, new SwitchingCallback(editionId, 5));
	}

}
