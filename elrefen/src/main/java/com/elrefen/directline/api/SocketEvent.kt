package com.elrefen.directline.api

/** What the conversation's stream socket reports besides activity sets. */
enum class SocketEvent {
    SOCKET_OPENED,
    SOCKET_DISCONNECTED,
    SOCKET_ERROR,
    SOCKET_CLIENT_ERROR,
    SOCKET_INVALID_TOKEN
}
