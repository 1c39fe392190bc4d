/*
 * Builds image links for a ChipDisplayDataModel by appending its image identifier to a base prefix
 * looked up in the shared config for the thumbnail or full-size image type.
 */
package com.dornevik.speedhive.models.products;

import com.dornevik.speedhive.helpers.ImageType;
import com.dornevik.speedhive.helpers.SpeedhiveConfigKt;
import com.dornevik.speedhive.utils.KoinBridge;

public final class ChipDisplayDataModelKt {
   public static final String imageThumbnailUrl(ChipDisplayDataModel model) {
      // A null model gives null rather than a bare prefix; a null identifier would be appended as
      // the text "null".
      return model == null?null:SpeedhiveConfigKt.get(KoinBridge.INSTANCE.getSpeedhiveConfig(), ImageType.ProductThumbnail) + model.chipImgIdentifier;
   }

   public static final String imageFullSizeUrl(ChipDisplayDataModel model) {
      return model == null?null:SpeedhiveConfigKt.get(KoinBridge.INSTANCE.getSpeedhiveConfig(), ImageType.ProductFullSize) + model.chipImgIdentifier;
   }
}
