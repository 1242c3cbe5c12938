/*
 * Function given to the categories cache; any call, whatever resource it carries, makes the owning
 * view model rebuild its catalogue list through loadPublications.
 */
package app.newspapers;

import app.core.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PublicationsRefreshCallback extends Lambda implements Function1 {
  @Override
  public final Object invoke(Object obj) {
    Intrinsics.checkNotNullParameter((Resource) obj, "it");
    this.owner.loadPublications();
    return Unit.INSTANCE;
  }

  public PublicationsRefreshCallback(CatalogViewModel catalogViewModel) {
    super(1);
    this.owner = catalogViewModel;
  }

  public final CatalogViewModel owner;
}
