package shared

import com.elrefen.messenger.settings.data.api.SettingsSyncApiClient
import com.elrefen.messenger.settings.data.api.operation.response.SettingsResponse

/** The settings API client's success branch: the settings the backend answered, by key. */
class FoldSuccessFunction(private val client: SettingsSyncApiClient, private val index: Int) : (Any?) -> Any {
    override fun invoke(response: Any?): Any =
        client.dataCollectionMapper.toMap((response as SettingsResponse).settings)
}
