/*
 * Function given to the favourites load that syncs the owner's selection with the loaded
 * publications and then rebuilds the list.
 */
package app.newspapers;

import app.core.Resource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionsUpdateCallback extends Lambda implements Function1 {
  @Override
  public final Object invoke(Object obj) {
    Resource resource = (Resource) obj;
    Intrinsics.checkNotNullParameter(resource, "it");
    List list = (List) resource.getData();
    // Null data leaves the selection untouched; otherwise the selection is replaced wholesale, so
    // a publication missing from the data is deselected, for example {A, B} with data [B] leaves
    // {B}.
    if (list != null) {
      CatalogViewModel catalogViewModel = this.owner;
      catalogViewModel.selectedNewspapers.clear();
      catalogViewModel.selectedNewspapers.addAll(list);
      catalogViewModel.updateModeState();
      catalogViewModel.loadPublications();
    }
    return Unit.INSTANCE;
  }

  public SubscriptionsUpdateCallback(CatalogViewModel catalogViewModel) {
    super(1);
    this.owner = catalogViewModel;
  }

  public final CatalogViewModel owner;
}
