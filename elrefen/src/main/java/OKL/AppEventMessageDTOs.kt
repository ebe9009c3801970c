package OKL

import com.elrefen.messenger.appevent.MessageDTO

// The app events that carry nothing but their type.
object UserSettingsChangedMessageDTO : MessageDTO()
object UsernameUpdatedMessageDTO : MessageDTO()
object ConfigChangedMessageDTO : MessageDTO()
object UsersDataMessageDTO : MessageDTO()
object MaintenanceMessageDTO : MessageDTO()
object ConsentsGatheringMessageDTO : MessageDTO()
