package app.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.connection.state.ViewActionLambda

/**
 * Base of the app's screens.
 */
open class BaseActivity : AppCompatActivity() {
    /** Makes [button] go back like the system back key. */
    fun bindBackButton(button: View) {
        val goBack = ViewActionLambda(this, 23)
        button.setOnClickListener { goBack.invoke(it) }
    }
}
