package OKL

import com.elrefen.messenger.appevent.MessageDTO

/** An app event whose type the app doesn't know. */
object UnknownMessageDTO : MessageDTO()
