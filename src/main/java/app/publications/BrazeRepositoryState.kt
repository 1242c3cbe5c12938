package app.publications

import catalog2.BrazeRepository
import com.appboy.models.cards.CaptionedImageCard
import com.evsanor.pressreader.android.publications.model.HubItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The repository's current content cards as hub banners; a new list on every cards update. */
val BrazeRepository.state: Flow<List<HubItem.BrazeBanner>>
    get() = cardsPublisher.map { cards ->
        (cards as List<*>).filterIsInstance<CaptionedImageCard>().map { mapper.map(it) }
    }
