package messages

import app.links.Article

/** Posted on RxBus when a bookmarked article was removed from the bookmarks. */
class ItemRemovedEvent(@JvmField val item: Article)
