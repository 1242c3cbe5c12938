package app.core;

/**
 * Accessors only. Implementations supply each service's settings on top of CatalogItem.
 */
public interface ServiceConfig extends CatalogItem {
   String getPreviewUrl();

   int getIssueVersion();

   boolean getEnableSmart();

   String getServiceName();

   boolean isRadioSupported();

   String getSchedule();

   boolean hasSupplements();

   String getExpungeVersion();

   /**
    * The base address images are served from: the current client configuration's image server
    * (GiftRepository), read each time the value is turned into text, so `baseUrl + imageId` is
    * the image's address ("" while no configuration has arrived).
    */
   ImageServerBase baseUrl = new ImageServerBase();

   /** The image server's base address, read live from the current client configuration. */
   final class ImageServerBase {
      @Override
      public String toString() {
         gifts.GiftRepository configuration = gifts.GiftRepository.current().getValue();
         return configuration != null && configuration.imageServerDownloadUrl != null ? configuration.imageServerDownloadUrl : "";
      }
   }
}
