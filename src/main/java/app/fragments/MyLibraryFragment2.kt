/*
 * Shows the full "my library" list. The fragment takes the library view model from AppComponent3
 * and binds the toolbar actions, the downloads view and a selection-state subscription to it, then
 * asks it to reload. Before the app bar's offset listener is attached, the title font sizes and
 * the title offset are replaced with dimension resources. The toolbar's back icon depends on the
 * app configuration. The screen is reported to the screen tracker on every resume.
 */
package app.fragments

import navigation.ScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import base.BaseFragment as BaseMainFragment
import com.appboy.ui.widget.c_2
import com.google.android.material.appbar.AppBarLayout
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView
import com.evsanor.pressreader.android.oem.publications.view.ToolbarActionsView
import app.di.AppComponent3
import listeners.ClickAction
import app.reader.navigation.ViewConsumer
import app.library.MyLibraryViewModel

class MyLibraryFragment2 : BaseMainFragment() {

    // Title sizes read by TitleOffsetListener while the app bar scrolls
    var titleSmallFont = 12.0f
    var titleLargeFont = 20.0f
    var titleOffsetX = 48.0f

    /**
     * Assigned at the start of onCreateView; any use before that throws, since the property is
     * lateinit.
     */
    lateinit var viewModel: MyLibraryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewModel = AppComponent3.getInstance().myLibraryViewModel()

        // getDimension returns pixels, so the defaults declared above are replaced by
        // density-scaled values before TitleOffsetListener is created and can read them.
        titleSmallFont = resources.getDimension(R.dimen.publications_title_small_font)
        titleLargeFont = resources.getDimension(R.dimen.publications_title_large_font)
        titleOffsetX = resources.getDimension(R.dimen.publications_title_offset_x)

        val view = inflater.inflate(R.layout.fragment_mylibrary_see_all, container, false)

        // The subscription is collected in the base fragment's subscription container, so it ends
        // together with the fragment's other subscriptions.
        subscription.add(viewModel.selectionEnabledSubject.subscribe(ViewConsumer(view, 29)))
        view.findViewById<ToolbarActionsView>(R.id.toolbar).bind(viewModel)

        // When the configuration hides the back button, the icon is removed, but the navigation
        // click listener below is still set.
        if (AppComponent3.getInstance().appConfiguration.publications.hideBackButton)  {
            view.findViewById<Toolbar>(R.id.main_toolbar).navigationIcon = null
        } else {
            view.findViewById<Toolbar>(R.id.main_toolbar).navigationIcon = view.resources.getDrawable(R.drawable.ic_arrow_back_white_24dp, null)
        }

        view.findViewById<Toolbar>(R.id.main_toolbar).setNavigationOnClickListener(ClickAction(this, 12))

        with(view.findViewById<AppBarLayout>(R.id.appbar)) {
            addOnOffsetChangedListener(TitleOffsetListener(this@MyLibraryFragment2))
        }

        view.findViewById<View>(R.id.menu).setOnClickListener(c_2(view, this, 6))

        with(view.findViewById<DownloadedView>(R.id.downloads_view)) {
            bind(viewModel)
        }
        // The screen's own view model reads the library's issues.
        viewModel.reload(false)
        return view
    }

    /**
     * Runs on every resume, so returning to this screen reports MY_LIBRARY again.
     */
    override fun onResume() {
        super.onResume()
        AppComponent3.getInstance().screenTracker.trackScreen(this, ScreenTracker.NavTarget.MY_LIBRARY)
    }

    companion object

}
