/*
 * Reads the MVNO session config from one of the repository's two storages, hands a successful read
 * to the repository's applyConfig, and returns that promise chain to the caller.
 */
package internal

import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseObjectTask
import com.elrefen.messenger.config.domain.MVNOSessionConfig
import com.elrefen.messenger.config.exception.ConfigNotAvailableException
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository

/** One source of MVNOSessionConfigRepository.retrieve(): 0 the memory storage, 1 the preferences. */
class SourceRetriever(
    private val repository: MVNOSessionConfigRepository,
    private val source: Int,
) : PromiseObjectTask<MVNOSessionConfig, ConfigNotAvailableException, Void> {
    /**
     * Any source other than 0 reads the preferences; a rejected read skips applyConfig and stays
     * rejected.
     */
    override fun run(): Promise<MVNOSessionConfig, ConfigNotAvailableException, Void> =
        (if (source == 0) repository.inMemoryStorage.retrieve() else repository.sharedPreferencesStorage.retrieve())
            .done { repository.applyConfig(it) }
}
