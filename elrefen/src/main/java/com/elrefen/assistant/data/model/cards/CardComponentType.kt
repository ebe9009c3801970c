/*
 * Lists the component kinds; in JSON these are written as the exact constant names.
 */
package com.elrefen.assistant.data.model.cards

enum class CardComponentType {
    Column,
    ColumnSet,
    Text,
    Fact,
    FactSet,
    Image,
    ImageSet,
    Unknown,
    Container,
    Graph,
    GraphContainer
}
