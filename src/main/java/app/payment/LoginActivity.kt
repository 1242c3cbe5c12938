/*
 * Hosts the sign-in fragment in a frame built in code, without a layout file.
 */
package app.payment

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.account.AuthorizationFragment
import com.evsanor.laopinion.android.R

/** Shows the sign-in screen on its own, opened from the payment options. */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fixed id lets the transaction target the frame and lets a restored fragment find it
        // again.
        val container = FrameLayout(this).apply { id = R.id.payment_login_container }
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself; adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.payment_login_container, AuthorizationFragment())
                .commit()
        }
    }
}
