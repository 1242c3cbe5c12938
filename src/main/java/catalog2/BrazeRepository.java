/*
 * Holder for captioned image cards from Appboy, converted by a CardMapper and listened for through
 * a CardsCallback bound to this repository.
 */
package catalog2;

import com.appboy.Appboy;
import com.appboy.models.cards.CaptionedImageCard;

import app.dispatch8.CardsCallback;

import kotlin.jvm.internal.Intrinsics;

import binders.NewspaperThumbnailBinder;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;

import mappers.CardMapper;

import java.util.List;

public final class BrazeRepository {


    public final Appboy appBoy;

    public final CardMapper mapper;

    public List<CaptionedImageCard> cards;

    public final MutableStateFlow cardsSubject;

    public final MutableStateFlow cardsPublisher;

    public CardsCallback cardsListener;


    public BrazeRepository(Appboy appBoy, CardMapper mapper) {

        Intrinsics.checkNotNullParameter(appBoy, "appBoy");

        Intrinsics.checkNotNullParameter(mapper, "mapper");

        this.appBoy = appBoy;

        this.mapper = mapper;

        EmptyList collections2 = EmptyList.INSTANCE;

        // cardsSubject and cardsPublisher are the same MutableStateFlow, so a value set through
        // one is read through the other. Both start at the empty list that cards also starts with.
        MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(collections2);

        this.cardsSubject = state;

        this.cardsPublisher = state;

        this.cards = collections2;

        this.cardsListener = new CardsCallback(this, 2);

    }

}
