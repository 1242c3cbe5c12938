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
}
