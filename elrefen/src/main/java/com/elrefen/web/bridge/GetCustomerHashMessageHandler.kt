/*
 * Answers the page's customer-hash request with the value from getCustomerHash once its promise
 * settles.
 */
package com.elrefen.web.bridge

import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.web.adapter.GetCustomerHash

class GetCustomerHashMessageHandler(
  private val webMessageSender: WebMessageSender,
  private val getCustomerHash: GetCustomerHash
) : MessageHandler<Empty> {

  override fun handle(message: Message<Empty>) {
    getCustomerHash().done(PromiseScheduler.View.UI) {
      webMessageSender.sendMessage(message.response(CustomerHashResponseDTO(it)))
    }.fail(PromiseScheduler.View.UI) {
      // A failed lookup is not sent as an error: the page gets a normal response whose hash is
      // null.
      webMessageSender.sendMessage(message.response(CustomerHashResponseDTO(null)))
    }
  }
}
