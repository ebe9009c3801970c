/*
 * Decides whether strict-mode violation tracking is on and starts the reader process in the
 * background. isLocallyEnabled combines a stored tweak with the tracking config flag. The start
 * method fetches the remote configuration on the disk job queue and checks the flag only after
 * that fetch completes.
 */
package com.elrefen.messenger.strictmode;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.messenger.config.StrictModeTrackingConfig;
import com.elrefen.messenger.strictmode.domain.repository.StrictModeRepository;
import com.elrefen.messenger.util.strict_mode.StrictModeReaderProcess;
import com.elrefen.storage.tweaks.domain.TweakId;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import dagger.Lazy;

public class StrictModeChecksController implements TrackingStatus {
  public final TweakRepository tweakRepository;
  public final Lazy<StrictModeReaderProcess> strictModeReaderProcess;
  public final JobDispatcher jobDispatcher;
  public final StrictModeRepository strictModeRepository;

  public StrictModeChecksController(StrictModeRepository strictModeRepository,
      Lazy<StrictModeReaderProcess> strictModeReaderProcess,
      JobDispatcher jobDispatcher,
      TweakRepository tweakRepository) {
    this.strictModeRepository = strictModeRepository;
    this.tweakRepository = tweakRepository;
    this.strictModeReaderProcess = strictModeReaderProcess;
    this.jobDispatcher = jobDispatcher;
  }

  @Override
  public boolean isLocallyEnabled() {
    // A missing tweak counts as on, so local tracking is off only when the tweak is explicitly
    // false or the tracking config is disabled.
    return tweakRepository.getBoolean(TweakId.STRICT_MODE).orElse(true)
        && StrictModeTrackingConfig.isEnabled();
  }

  public void startTrackingStrictModeViolationsIfNeeded() {
    // The fetched configuration is ignored. The repository turns fetch failures into a null
    // result, so this callback runs whether or not the request succeeded.
    jobDispatcher.execute(JobConfig.diskConfig, () -> strictModeRepository.getConfig().done(ignore -> {
      if (StrictModeTrackingConfig.isEnabled()) {
        // Because of the Lazy wrapper, the reader process is obtained only when tracking is
        // enabled at this moment.
        strictModeReaderProcess.get().start();
      }
    }));
  }
}
