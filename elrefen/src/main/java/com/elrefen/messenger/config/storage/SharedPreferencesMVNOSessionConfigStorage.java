/*
 * Persists an MVNOSessionConfig as separate entries in a shared-preferences key-value store and
 * rebuilds it on read. saveSync writes every field through one editor and commits with apply.
 * retrieveSync reads the fields back, then hands the dashboard list and the web navigation modes
 * to loadDashboardSections and loadWebNavigationModes, and clearSync removes the same sixteen
 * keys. Dashboard sections are flattened into four parallel delimited strings, and navigation
 * modes are converted to NavigationModesPatternsDTO and stored as JSON. The synchronized methods
 * share the instance lock, so one of them never interleaves with another on the same object.
 */
package com.elrefen.messenger.config.storage;

import OKL.MvnoStorageKeys;
import com.elrefen.deferred.FailFilter;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.log.Logger;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.json.Json;
import com.elrefen.messenger.config.domain.DashboardSection;
import com.elrefen.messenger.config.domain.MVNOSessionConfig;
import com.elrefen.messenger.config.exception.ConfigNotAvailableException;
import com.elrefen.web.domain.WebNavigationMode;
import com.elrefen.web.domain.WebNavigationModes;
import com.elrefen.web.domain.WebNavigationModesPatterns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public class SharedPreferencesMVNOSessionConfigStorage {

  /**
   * Encodes and decodes the NavigationModesPatternsDTO kept under WEB_NAVIGATION_MODES.
   */
  public final Json json;

  /**
   * Read only by retrieve; the synchronous methods touch keyValueStorage on the calling thread.
   */
  public final JobDispatcher jobDispatcher;
  public final SharedPreferencesKeyValueStorage keyValueStorage;

  public SharedPreferencesMVNOSessionConfigStorage(DeferredFactory deferredFactory,
      JobDispatcher jobDispatcher, SharedPreferencesKeyValueStorage keyValueStorage, Json json) {
    this.jobDispatcher = jobDispatcher;
    this.keyValueStorage = keyValueStorage;
    this.json = json;
  }

  /**
   * The read runs inside a job dispatched with JobConfig.diskConfig rather than in this call. A
   * failed read becomes a ConfigNotAvailableException.
   */
  public Promise<MVNOSessionConfig, ConfigNotAvailableException, Void> retrieve() {
    // The FailFilter swaps whatever error the job produced for a new ConfigNotAvailableException
    // that carries no cause, so callers cannot see the original error.
    return jobDispatcher.execute(JobConfig.diskConfig, () -> retrieveSync())
        .then((FailFilter) error -> new ConfigNotAvailableException());
  }

  /**
   * Always builds a new config and never returns null. Boolean keys that were never written read
   * as false, and with no dashboard or navigation keys the config gets an empty section list and
   * empty navigation patterns.
   */
  public synchronized MVNOSessionConfig retrieveSync() {
    MVNOSessionConfig mvnoSessionConfig = new MVNOSessionConfig();
    mvnoSessionConfig.setVozDigitalURL(keyValueStorage.getString(MvnoStorageKeys.VOZ_DIGITAL_URL));
    mvnoSessionConfig.setMgmURL(keyValueStorage.getString(MvnoStorageKeys.MGM_URL));
    String stringCarrierCodes = keyValueStorage.getString(MvnoStorageKeys.MVNO_CARRIER_CODES);
    // TextUtils.split reads the length of its input, so a missing key's null must become an empty
    // string before the split below.
    if (stringCarrierCodes == null) {
      stringCarrierCodes = "";
    }
    // TextUtils.split on an empty string returns no elements, so with no stored codes the set
    // is empty. Example: "a,b" gives {a, b}.
    mvnoSessionConfig.setMvnoCarrierCodes(new HashSet<>(Arrays.asList(TextUtils.split(stringCarrierCodes, ","))));
    mvnoSessionConfig.setCustomer(keyValueStorage.getBoolean(MvnoStorageKeys.IS_CUSTOMER, false));
    mvnoSessionConfig.setMultiSubscriptionEnabled(
        keyValueStorage.getBoolean(MvnoStorageKeys.MULTI_SUBSCRIPTION_ENABLED, false));
    mvnoSessionConfig.setPrimarySubscriptionMSISDN(
        keyValueStorage.getString(MvnoStorageKeys.PRIMARY_SUBSCRIPTION_MSISDN));
    mvnoSessionConfig.setHelpURL(keyValueStorage.getString(MvnoStorageKeys.HELP_URL));
    mvnoSessionConfig.setPhonesFormattingRegionCode(
        keyValueStorage.getString(MvnoStorageKeys.PHONES_FORMATTING_REGION_CODE));
    mvnoSessionConfig.setExternalRenewSessionUrl(
        keyValueStorage.getString(MvnoStorageKeys.EXTERNAL_RENEW_SESSION_URL));
    mvnoSessionConfig.setAllowedDomains(keyValueStorage.getStringSet(MvnoStorageKeys.ALLOWED_DOMAINS));
    mvnoSessionConfig.setLoadUnknownDomainsExternally(
        keyValueStorage.getBoolean(MvnoStorageKeys.LOAD_UNKNOWN_DOMAINS_EXTERNALLY, false));

    loadDashboardSections(mvnoSessionConfig);
    loadWebNavigationModes(mvnoSessionConfig);
    return mvnoSessionConfig;
  }

  /**
   * Rebuilds the section list by index from four parallel strings. Titles and stat labels split on
   * commas, and urls and external renew urls split on single spaces, matching how saveSync joins
   * them. The title count sets the number of sections; the url list must have at least as many
   * entries, or urlStrings[i] throws ArrayIndexOutOfBoundsException.
   */
  public final void loadDashboardSections(MVNOSessionConfig mvnoSessionConfig){
    String titles = keyValueStorage.getString(MvnoStorageKeys.DASHBOARD_TITLES);
    String urls = keyValueStorage.getString(MvnoStorageKeys.DASHBOARD_URLS);
    String statLabels = keyValueStorage.getString(MvnoStorageKeys.DASHBOARD_STAT_LABELS);
    String externalRenewUrls = keyValueStorage.getString(MvnoStorageKeys.DASHBOARD_EXTERNAL_RENEW_URLS);

    String[] titleStrings = TextUtils.split(titles != null ? titles : "", ",");
    String[] urlStrings = TextUtils.split(urls != null ? urls : "", " ");
    String[] statLabelStrings = TextUtils.split(statLabels != null ? statLabels : "", ",");
    String[] externalRenewUrlStrings = TextUtils.split(externalRenewUrls != null ? externalRenewUrls : "", " ");

    List<DashboardSection> dashboardSections = new ArrayList<>();
    for (int i = 0; i < titleStrings.length; i++) {
      // A stat label list shorter than the titles gives null for the extra sections.
      String statLabel = i < statLabelStrings.length ? statLabelStrings[i] : null;
      // "EMPTY" is stored as a placeholder for a missing value
      if ("EMPTY".equals(statLabel)) {
        statLabel = null;
      }
      String externalRenewUrl = null;
      // Example: stored " r2" splits into "" and "r2", so section 0 gets null and section 1 gets
      // r2; saveSync writes an empty string for each section without a renew url.
      if (externalRenewUrlStrings.length > i && !externalRenewUrlStrings[i].isEmpty()) {
        externalRenewUrl = externalRenewUrlStrings[i];
      }

      dashboardSections.add(
          new DashboardSection(titleStrings[i], urlStrings[i], statLabel, externalRenewUrl));
    }

    mvnoSessionConfig.setDashboardSections(dashboardSections);
  }

  /**
   * Starts from empty patterns so that an absent key, or any RuntimeException while parsing or
   * converting the JSON (logged, not rethrown), still leaves the config with a non-null
   * WebNavigationModes wrapping no patterns.
   */
  public final void loadWebNavigationModes(MVNOSessionConfig mvnoSessionConfig){
    WebNavigationModesPatterns webNavigationModesPatterns = new WebNavigationModesPatterns();
    try {
      String navigationModesJson = keyValueStorage.getString(MvnoStorageKeys.WEB_NAVIGATION_MODES);
      if (navigationModesJson != null) {
        NavigationModesPatternsDTO navigationModesPatternsDTO =
            json.fromJson(navigationModesJson, NavigationModesPatternsDTO.class);

        webNavigationModesPatterns = toNavigationModesPatterns(navigationModesPatternsDTO);
      }
    } catch (RuntimeException e) {
      Logger.e("SharedPreferencesMVNOSessionConfigStorage", "Error retrieving navigation modes from shared preferences!", e);
    }
    mvnoSessionConfig.setWebNavigationModes(new WebNavigationModes(webNavigationModesPatterns));
  }

  /**
   * Zips the DTO's two lists back together by index: the i-th mode is paired with the i-th pattern
   * set, so getPatterns() needs at least as many entries as getModes() or get(i) throws. The
   * argument passed between getCleanCookiesBeforeLoad() and getAutoRefresh() is always false,
   * whatever was saved.
   */
  public static WebNavigationModesPatterns toNavigationModesPatterns(NavigationModesPatternsDTO navigationModesPatternsDTO) {
    WebNavigationModesPatterns patterns = new WebNavigationModesPatterns();
    for (int i = 0; i < navigationModesPatternsDTO.getModes().size(); i++) {
      WebNavigationModeStorageDTO mode = navigationModesPatternsDTO.getModes().get(i);
      WebNavigationMode navigationMode =
          new WebNavigationMode(mode.getName(), mode.isBlockingPageLoading(),
              mode.isTopMode(), mode.getRefreshOnClose(), mode.isTopBar(), mode.getKeepTitle(),
              mode.getFixedTitle(), mode.getConcurrentLoadDelay(), mode.getWaitForJsEventDelay(),
              mode.getPresentation(), mode.getDismissOnBack(), mode.getCleanCookiesBeforeLoad(), false,
              mode.getAutoRefresh());
      // Overrides the refresh action only when one was stored; otherwise the value left by the
      // WebNavigationMode constructor stands.
      Optional.ofNullable(mode.getRefreshAction())
          .ifPresent(refreshAction -> navigationMode.setRefreshAction(refreshAction));

      Set<String> pattern = navigationModesPatternsDTO.getPatterns().get(i);
      patterns.add(new Pair<>(navigationMode, pattern));
    }
    return patterns;
  }

  /**
   * Writes only the region code key straight to the store, leaving the other stored fields as they
   * are; it does not take the instance lock.
   */
  public void setPhonesFormattingRegionCodeSync(String phonesFormattingRegionCode) {
    keyValueStorage.putString(MvnoStorageKeys.PHONES_FORMATTING_REGION_CODE, phonesFormattingRegionCode);
  }

  /**
   * All puts go into one editor committed by apply at the end, so the config is written as one
   * batch. If JSON encoding of the navigation modes throws, the error is logged, the other keys
   * are still applied and the previous WEB_NAVIGATION_MODES value stays in place.
   */
  public synchronized void saveSync(MVNOSessionConfig mvnoSessionConfig) {
    SharedPreferencesKeyValueStorage.Editor editor = keyValueStorage.edit();
    editor.putString(MvnoStorageKeys.VOZ_DIGITAL_URL, mvnoSessionConfig.getVozDigitalURL());
    editor.putString(MvnoStorageKeys.MGM_URL, mvnoSessionConfig.getMgmURL());
    // An empty set is stored as an empty string, which retrieveSync reads back as an empty set; a
    // set {a, b} becomes "a,b" or "b,a" depending on the set's iteration order.
    String stringCarrierCodes = mvnoSessionConfig.getMvnoCarrierCodes().size() > 0 ?
        TextUtils.join(",", mvnoSessionConfig.getMvnoCarrierCodes()) : "";
    editor.putString(MvnoStorageKeys.MVNO_CARRIER_CODES, stringCarrierCodes);
    editor.putBoolean(MvnoStorageKeys.IS_CUSTOMER, mvnoSessionConfig.isCustomer());
    editor.putBoolean(MvnoStorageKeys.MULTI_SUBSCRIPTION_ENABLED, mvnoSessionConfig.isMultiSubscriptionEnabled());
    editor.putString(MvnoStorageKeys.PRIMARY_SUBSCRIPTION_MSISDN, mvnoSessionConfig.getPrimarySubscriptionMSISDN());
    editor.putString(MvnoStorageKeys.HELP_URL, mvnoSessionConfig.getHelpURL());
    editor.putString(MvnoStorageKeys.PHONES_FORMATTING_REGION_CODE, mvnoSessionConfig.getPhonesFormattingRegionCode());
    editor.putString(MvnoStorageKeys.EXTERNAL_RENEW_SESSION_URL, mvnoSessionConfig.getExternalRenewSessionUrl());
    editor.putStringSet(MvnoStorageKeys.ALLOWED_DOMAINS, mvnoSessionConfig.getAllowedDomains());
    editor.putBoolean(MvnoStorageKeys.LOAD_UNKNOWN_DOMAINS_EXTERNALLY,
        mvnoSessionConfig.getLoadUnknownDomainsExternally());
    // Written in the separators and placeholders that loadDashboardSections reads.
    List<DashboardSection> sections = mvnoSessionConfig.getDashboardSections();
    // A title or stat label containing a comma, or a url containing a space, would be split into
    // extra entries on read and shift every later section out of line.
    editor.putString(MvnoStorageKeys.DASHBOARD_TITLES,
        TextUtils.join(",", Stream.of(sections).map(DashboardSection::getTitle).collect(Collectors.toList())));
    editor.putString(MvnoStorageKeys.DASHBOARD_URLS,
        TextUtils.join(" ", Stream.of(sections).map(DashboardSection::getUrl).collect(Collectors.toList())));
    editor.putString(MvnoStorageKeys.DASHBOARD_STAT_LABELS, TextUtils.join(",", Stream.of(sections)
        .map(section -> section.getStatLabel() != null ? section.getStatLabel() : "EMPTY").collect(Collectors.toList())));
    editor.putString(MvnoStorageKeys.DASHBOARD_EXTERNAL_RENEW_URLS, TextUtils.join(" ", Stream.of(sections)
        .map(section -> section.getExternalRenewSessionUrl() != null ? section.getExternalRenewSessionUrl() : "")
        .collect(Collectors.toList())));
    // getWebNavigationModes() is dereferenced outside the try, so a config without navigation
    // modes throws here before apply is reached.
    WebNavigationModesPatterns webNavigationModesPatterns =
        mvnoSessionConfig.getWebNavigationModes().getPatterns();
    try {
      editor.putString(MvnoStorageKeys.WEB_NAVIGATION_MODES,
          json.toJson(toNavigationModesPatternsDTO(webNavigationModesPatterns)));
    } catch (RuntimeException e) {
      Logger.e("SharedPreferencesMVNOSessionConfigStorage", "Error storing navigation modes in shared preferences!", e);
    }

    editor.apply();
  }

  /**
   * Splits the pair list into two parallel lists in the same order, modes and pattern sets, which
   * toNavigationModesPatterns zips back by index; each pattern set is copied into a new HashSet.
   */
  public final NavigationModesPatternsDTO toNavigationModesPatternsDTO(
      WebNavigationModesPatterns webNavigationModesPatterns) {
    List<WebNavigationModeStorageDTO> modes = Stream.of(webNavigationModesPatterns)
        .map(Pair::getFirst)
        .map(webNavigationMode -> {
          WebNavigationModeStorageDTO.Builder builder;
          // Uses the builder that also takes the refresh action only when one is set, mirroring
          // the null check in toNavigationModesPatterns.
          if (webNavigationMode.getRefreshAction() != null) {
            builder = new WebNavigationModeStorageDTO.Builder(webNavigationMode, webNavigationMode.getRefreshAction());
          } else {
            builder = new WebNavigationModeStorageDTO.Builder(webNavigationMode);
          }
          return builder.build();
        }).collect(Collectors.toList());
    List<Set<String>> patterns = Stream.of(webNavigationModesPatterns)
        .<Set<String>>map(pair -> new HashSet<>(pair.getSecond())).collect(Collectors.toList());
    return new NavigationModesPatternsDTO(modes, patterns);
  }

  /**
   * Replaces just the stored MSISDN under the instance lock, without rewriting any other field.
   */
  public synchronized void setPrimarySubscriptionMSISDNSync(String primarySubscriptionMSISDN) {
    keyValueStorage.putString(MvnoStorageKeys.PRIMARY_SUBSCRIPTION_MSISDN, primarySubscriptionMSISDN);
  }

  /**
   * Removal is batched in one editor and applied once, so a later retrieveSync sees false flags
   * and empty dashboard and navigation lists.
   */
  public synchronized void clearSync() {
    keyValueStorage.edit()
        .remove(MvnoStorageKeys.VOZ_DIGITAL_URL)
        .remove(MvnoStorageKeys.MGM_URL)
        .remove(MvnoStorageKeys.MVNO_CARRIER_CODES)
        .remove(MvnoStorageKeys.IS_CUSTOMER)
        .remove(MvnoStorageKeys.MULTI_SUBSCRIPTION_ENABLED)
        .remove(MvnoStorageKeys.PRIMARY_SUBSCRIPTION_MSISDN)
        .remove(MvnoStorageKeys.HELP_URL)
        .remove(MvnoStorageKeys.PHONES_FORMATTING_REGION_CODE)
        .remove(MvnoStorageKeys.EXTERNAL_RENEW_SESSION_URL)
        .remove(MvnoStorageKeys.DASHBOARD_TITLES)
        .remove(MvnoStorageKeys.DASHBOARD_URLS)
        .remove(MvnoStorageKeys.DASHBOARD_STAT_LABELS)
        .remove(MvnoStorageKeys.DASHBOARD_EXTERNAL_RENEW_URLS)
        .remove(MvnoStorageKeys.ALLOWED_DOMAINS)
        .remove(MvnoStorageKeys.LOAD_UNKNOWN_DOMAINS_EXTERNALLY)
        .remove(MvnoStorageKeys.WEB_NAVIGATION_MODES)
        .apply();
  }
}
