/*
 * Runnable behind the Retry button that calls toggleNewspaper again for the same publication,
 * passing silent as its retry argument unchanged.
 */
package app.newspapers;

import app.catalog.Publication;

public final class ToggleRetryTask implements Runnable {
  @Override
  public void run() {
    this.owner.toggleNewspaper(this.silent, this.newspaper);
  }

  public ToggleRetryTask(CatalogViewModel catalogViewModel, boolean silent, Publication publication) {
    this.owner = catalogViewModel;
    this.silent = silent;
    this.newspaper = publication;
  }

  public final CatalogViewModel owner;

  public final Publication newspaper;

  public final boolean silent;
}
