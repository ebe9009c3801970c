/*
 * Converts a secure session response into a PhotosSessionConfig. The public photos URL comes from
 * the response's server entry, and the maximum photo size comes from its photo config.
 */
package com.elrefen.messenger.config.ioc;

import com.elrefen.commons.mapper.MapperAdapter;
import com.elrefen.messenger.config.domain.PhotosSessionConfig;
import com.elrefen.messenger.core.operations.apiResponse.common.Server;
import com.elrefen.messenger.login.network.GetSecureSessionResponse;
import com.elrefen.messenger.ui.activity.gallery.PhotoDimensions;

class GetSecureSessionResponseToPhotosSessionConfigMapper
    extends MapperAdapter<GetSecureSessionResponse, PhotosSessionConfig> {

  public GetSecureSessionResponseToPhotosSessionConfigMapper() {
  }

  @Override public PhotosSessionConfig map(GetSecureSessionResponse getSecureSessionResponse) {
    PhotosSessionConfig photosSessionConfig = new PhotosSessionConfig();
    Server server = getSecureSessionResponse.server;

    // Without a server entry, the URL stays an empty Optional.
    if (server != null) {
      photosSessionConfig.setPublicPhotosURL(server.url);
    }
    // The size is always overwritten, so the 960 by 720 default never survives this mapping. The
    // array needs at least two elements: for example, {1280, 960} gives PhotoDimensions(1280,
    // 960).
    int[] photoMaxSize = getSecureSessionResponse.photoConfig.getPhotoMaxSize();
    photosSessionConfig
        .setPhotoMaxSize(
            new PhotoDimensions(
                photoMaxSize[0],
                photoMaxSize[1]));
    return photosSessionConfig;
  }
}
