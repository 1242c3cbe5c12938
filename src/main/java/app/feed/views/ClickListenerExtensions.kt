package app.feed.views

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import listeners.ClickListener

/** The card opens a ready issue through its click listener: onNewspaperClick under the name the card uses. */
fun ClickListener.openNewspaper(info: NewspaperInfo) = onNewspaperClick(info)
