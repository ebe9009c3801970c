/*
 * Converts an IntentResult from Direct Line channel data into an AssistantIntent. An intent named
 * "handovertosupportagent" in any letter case becomes an AssistantIntentHandover carrying the
 * values of all its entities. Any other name becomes an AssistantIntentUnknown.
 */
package com.elrefen.assistant.data.mapper;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.elrefen.assistant.data.model.AssistantIntent;
import com.elrefen.assistant.data.model.AssistantIntentHandover;
import com.elrefen.assistant.data.model.AssistantIntentUnknown;
import com.elrefen.commons.mapper.MapperAdapter;
import com.elrefen.directline.model.channeldata.response.IntentResult;

public class ChannelDataIntentToAssistantIntentMapper extends MapperAdapter<IntentResult, AssistantIntent> {

    @Override
    public AssistantIntent map(IntentResult from) {
        // A null input passes straight through as null rather than becoming an unknown intent.
        if (from == null) {
            return null;
        }

        // The name is lower-cased before comparing, so "HandoverToSupportAgent" and
        // "HANDOVERTOSUPPORTAGENT" both match. A null name would throw here, since toLowerCase is
        // called on it.
        if ("handovertosupportagent".equals(from.getName().toLowerCase())) {
            // Flattens the values of every entity into a single list
            return new AssistantIntentHandover(Stream.of(from.getEntities())
                .flatMap(entity -> Stream.of(entity.getValues()))
                .collect(Collectors.toList()));
        } else {
            // The entity data is dropped in this branch; only the handover intent keeps it.
            return new AssistantIntentUnknown();
        }
    }
}
