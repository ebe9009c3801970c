package com.elrefen.messenger.mvno.mapper

/** Handed to CommsSettingRepository, which builds its DTOs itself. */
class CommsSettingModelToDTOMapper
