package shared

import android.content.Intent
import androidx.fragment.app.Fragment
import com.elrefen.commons.ActivityStarter

/** Starts screens from a fragment, so their results come back to it. */
class FragmentActivityStarter(private val fragment: Fragment) : ActivityStarter {
    @Suppress("DEPRECATION")
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }
}
