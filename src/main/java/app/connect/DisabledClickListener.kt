/*
 * Ignores every click and only prints a disabled notice to standard output.
 */
package app.connect

import android.view.View

object DisabledClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        println("Currently disabled!")
    }
}
