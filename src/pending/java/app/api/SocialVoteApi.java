/*
 * Casts vote i on item s with a GET to social/vote on the given service.
 * ProfileMapper.toVoteCounts maps the reply to an int array, and each successful result is passed
 * to a VoteResultHandler built for s.
 */
package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import app.catalog.ProfileMapper;
import handlers.VoteResultHandler;
import reactive.ReactiveStream;

public final class SocialVoteApi {
    public static ReactiveStream<int[]> vote(final Service service, final String s, final int i) {
        final RequestBuilder requestBuilder = new RequestBuilder(service, "social/vote");
        requestBuilder.addParam("id", s);
        requestBuilder.addParam("vote", String.valueOf(i));
        return requestBuilder.get().map(ProfileMapper.toVoteCounts).doOnSuccess(new VoteResultHandler(s, 12));
    }
}
