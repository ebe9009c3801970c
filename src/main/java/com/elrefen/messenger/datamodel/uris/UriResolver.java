/*
 * Passes a URI to the domain processor and then to the external one, stopping at the first that
 * returns false; collect only forces the lazy stream to run.
 */
package com.elrefen.messenger.datamodel.uris;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;

public class UriResolver {
  public final ArrayList<UriProcessor> processors = new ArrayList<>();

  public UriResolver(DomainUriProcessor domainUriProcessor, ExternalUriProcessor externalUriProcessor) {
    processors.add(domainUriProcessor);
    processors.add(externalUriProcessor);
  }

  public void process(final String uri, final boolean safe) {
    Stream.of(processors).takeWhile(processor -> processor.process(uri, safe)).collect(Collectors.toList());
  }
}
