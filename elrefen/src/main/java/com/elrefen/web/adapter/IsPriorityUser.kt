package com.elrefen.web.adapter

/** Whether the user is one of the operator's priority customers (their pages get the prominent theme). */
fun interface IsPriorityUser {
    operator fun invoke(): Boolean
}
