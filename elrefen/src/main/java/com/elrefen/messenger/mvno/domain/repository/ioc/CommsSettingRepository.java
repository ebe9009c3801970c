/*
 * Reads and writes communication-consent settings through SettingsRepository, turning stored
 * SettingData into CommsSetting models with the DTO-to-model mapper. Reads come as a promise from
 * loadCommsSetting, as an Observable that commsSetting builds on that promise, or as a blocking
 * Optional from commsSettingSync. Writes build a marketing or service consent DTO, stamp it with
 * the given timestamp and store it under a fixed setting name.
 */
package com.elrefen.messenger.mvno.domain.repository.ioc;

import com.annimon.stream.Optional;
import com.elrefen.commons.promise.PromiseHelper;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.mvno.domain.model.CommsSetting;
import com.elrefen.messenger.mvno.mapper.CommsSettingDTOToModelMapper;
import com.elrefen.messenger.mvno.mapper.CommsSettingModelToDTOMapper;
import com.elrefen.messenger.settings.data.SettingsRepository;
import com.elrefen.messenger.settings.data.api.domain.MarketingCommsSettingDTO;
import com.elrefen.messenger.settings.data.api.domain.ServiceCommsSettingDTO;
import com.elrefen.messenger.settings.domain.SettingData;
import com.elrefen.messenger.settings.domain.SettingGetProgress;
import com.elrefen.messenger.settings.domain.SettingSetProgress;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class CommsSettingRepository {

  public final DeferredFactory deferredFactory;
  public final SettingsRepository settingsRepository;
  public final CommsSettingDTOToModelMapper dtoToModelMapper;

  public CommsSettingRepository(SettingsRepository settingsRepository,
      DeferredFactory deferredFactory, CommsSettingDTOToModelMapper commsSettingDTOToModelMapper,
      CommsSettingModelToDTOMapper commsConsentModelToDTOMapper) {
    this.settingsRepository = settingsRepository;
    this.deferredFactory = deferredFactory;
    this.dtoToModelMapper = commsSettingDTOToModelMapper;
  }

  public Observable<CommsSetting> commsSetting(String settingName) {
    // Each call gets its own subject. hide() stops callers from pushing values into it, and as a
    // BehaviorSubject it replays the latest value to later subscribers.
    BehaviorSubject<CommsSetting> subject = BehaviorSubject.create();

    // Every subscription starts a new load into the same subject. After a failure the subject is
    // terminated, so later subscribers only receive the error.
    return subject.hide().doOnSubscribe(disposable -> loadCommsSetting(settingName)
      .done(subject::onNext)
      .fail(subject::onError)
    );
  }

  public Promise<CommsSetting, Exception, SettingGetProgress<CommsSetting>> loadCommsSetting(
      String settingName) {
    // Both the final result and each progress event go through the mapper, so progress listeners
    // also receive CommsSetting models. Failures pass through PromiseHelper.failFilterNone().
    return settingsRepository
        .<SettingData>get(settingName)
        .then(dtoToModelMapper::transform, PromiseHelper.failFilterNone(),
            event -> SettingGetProgress
                .create(dtoToModelMapper.transform(event.getData())));
  }

  public Promise<MarketingCommsSettingDTO, Exception, SettingSetProgress> saveMarketingComms(boolean consent, long age) {
    MarketingCommsSettingDTO dto = new MarketingCommsSettingDTO(consent);
    // The age argument is stored unchanged as the DTO's timestamp before the DTO is written under
    // "marketingComms".
    dto.setTimestamp(age);
    return settingsRepository.set("marketingComms", dto);
  }

  public Promise<ServiceCommsSettingDTO, Exception, SettingSetProgress> saveServiceComms(boolean consent, long age) {
    ServiceCommsSettingDTO dto = new ServiceCommsSettingDTO(consent);
    // Same as the marketing case, but written under "serviceComms".
    dto.setTimestamp(age);
    return settingsRepository.set("serviceComms", dto);
  }

  /**
   * Only a present value is mapped. An empty result from getSync stays empty.
   */
  public Optional<CommsSetting> commsSettingSync(String settingName) {
      return settingsRepository
          .getSync(settingName)
          .map(dtoToModelMapper::transform);
  }
}
