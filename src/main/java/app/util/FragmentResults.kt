package app.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evsanor.pressreader.android.core.RouterFragment

/**
 * Hears the result a fragment opened in router sets under key (its FragmentResult), while this
 * fragment is alive.
 */
fun Fragment.setResultListener(router: RouterFragment, key: String, listener: Function2<String, Bundle, Any?>) {
    router.childFragmentManager.setFragmentResultListener(key, this) { requestKey, result -> listener(requestKey, result) }
}
