package app.radio

import android.widget.TextView
import app.radio.databinding.RadioBinding
import com.evsanor.laopinion.android.R

/** The article position of the section, over the player. */
val RadioBinding.radioDotPager: RadioDotPager
    get() = root.findViewById(R.id.radio_dot_pager)

/** "n of m" label in the toolbar. */
val RadioBinding.radioToolbarPosition: TextView
    get() = root.findViewById(R.id.radio_toolbar_position)
