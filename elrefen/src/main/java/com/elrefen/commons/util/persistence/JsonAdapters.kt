package com.elrefen.commons.util.persistence

import java.lang.reflect.Type

/** Parses stored JSON by a Type, for generic values such as lists. */
class TypeAdapter<T>(val type: Type) : JsonAdapterParser<T>()

/** Parses stored JSON by a class. */
class ClassAdapter<T>(val clazz: Class<T>) : JsonAdapterParser<T>()
