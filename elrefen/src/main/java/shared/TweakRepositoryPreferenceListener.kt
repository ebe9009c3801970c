package shared

import android.content.SharedPreferences
import com.elrefen.storage.tweaks.domain.TweakChange
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

/** Turns each change of a tweak's preference into a TweakChange for the repository's dispatcher. */
class TweakRepositoryPreferenceListener(private val repository: TweakRepository) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        key ?: return
        TweakId.fromKey(key).ifPresent { tweak ->
            repository.dispatcher.notifyChange(TweakChange(tweak, repository.get<Any>(tweak).orElse(null)))
        }
    }
}
