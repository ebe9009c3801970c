package shared

import com.elrefen.web.usecase.DebugMatchInfo

object DebugMatchInfos {
    val matchInfo: DebugMatchInfo = DebugMatchInfo.QueryParam
}

object DefaultMatchInfos {
    val matchInfo: DebugMatchInfo = DebugMatchInfo.Default
}
