/*
 * A clickable text span that opens the web page configured in AppRouter when tapped.
 */
package chat.dialog

import android.text.style.ClickableSpan
import android.view.View
import com.brisavex.base.module.AppRouter

class ManualLinkSpan : ClickableSpan() {
    override fun onClick(view: View) {
        AppRouter.openConfiguredWebPage()
    }

}
