package OKL

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.support.area.data.api.SupportAreaDTO

/** The support tab's modules; the request has no parameters, so one instance serves. */
class GetSupportAreaRequest private constructor() :
    ApiRequest<SupportAreaDTO>("Support", "1", "getSupportArea", SupportAreaDTO::class.java) {
    companion object {
        val instance = GetSupportAreaRequest()
    }
}

// The support area's modules that carry no data.
object SearchModule : com.elrefen.support.area.domain.SupportAreaModule()

object ContactAgentModule : com.elrefen.support.area.domain.SupportAreaModule()

object UnknownModule : com.elrefen.support.area.domain.SupportAreaModule()

// The support area's modules that ShouldBeEmphasized names and nothing in the tree builds.
object HeaderModule : com.elrefen.support.area.domain.SupportAreaModule()

object NoResultsModule : com.elrefen.support.area.domain.SupportAreaModule()

object SearchResultsModule : com.elrefen.support.area.domain.SupportAreaModule()
