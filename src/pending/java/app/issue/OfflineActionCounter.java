/*
 * Operation with two modes, chosen by fromService. In service mode it reads the pending offline
 * actions of type 4 for the issue's service and stores on each matching article how many actions
 * name it. Otherwise it gathers the ids of the given article items into an int array and asks the
 * issue to load details for those articles.
 */
package app.issue;

import android.database.Cursor;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.di.AppComponent3;
import app.links.Article;
import app.links.ArticleItem;
import app.offline.db.OfflineActionFactory;
import app.offline.model.OfflineAction;
import app.offline.model.ServiceAction;
import callbacks.Operation;
import catalog.CatalogDatabase;

public final class OfflineActionCounter implements Operation {
    public final boolean fromService;
    public final LibraryItem issue;
    public final List items;

    public OfflineActionCounter(LibraryItem issue, boolean fromService, List items) {
        super();
        this.issue = issue;
        this.fromService = fromService;
        this.items = items;
    }

    @Override
    public final void run() {
        LibraryItem issue = this.issue;
        boolean fromService = this.fromService;
        List items = this.items;
        if (fromService) {
            var serviceRepository = AppComponent3.appComponent().getServiceRepository();
            Service found = serviceRepository.getServiceByName(issue.serviceName);
            // A service that is unknown by name or disabled ends the operation with no counts
            // changed.
            if (found == null || found.disabled) {
                return;
            }
            String raw =
                String.format("select * from %s where %s=? and %s=?",
                    "offline_actions", "service_id", "action_type");
            // The service id and action type 4 fill the two placeholders as strings.
            Cursor cursor = CatalogDatabase.rawQuery(raw, new String[]{String.valueOf(found.id), String.valueOf(4)});
            ArrayList items1 = new ArrayList();
            // A null cursor leaves the action list empty, so nothing is counted.
            if (cursor != null) {
                ArrayList to = items1;
                while (cursor.moveToNext()) {
                    // Each row is built as type 4, and the loop below casts every action to
                    // ServiceAction.
                    OfflineAction offlineAction = OfflineActionFactory.fromCursor(4, cursor);
                    to.add(offlineAction);
                }
                cursor.close();
            }

            // count pending actions per issue id
            HashMap map = new HashMap();
            // E.g. actions with ids A, A and B give A=2 and B=1.
            for (OfflineAction offlineAction : (ArrayList<OfflineAction>) items1) {
                ServiceAction service = (ServiceAction) offlineAction;
                if (map.containsKey(service.getIssueId())) {
                    map.put(service.getIssueId(),
                            ((Integer) map.get(service.getIssueId())) + 1);
                } else {
                    map.put(service.getIssueId(), 1);
                }
            }

            for (Object obj : map.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                // The issue's article list must already be loaded. Keys with no matching article
                // are ignored, and articles with no actions keep their earlier pendingCount.
                Article article = issue.articles.findArticle((String) entry.getKey());
                if (article != null) {
                    Object value = entry.getValue();
                    article.pendingCount = (Integer) value;
                }
            }
        } else {
            // Every element of items must be an ArticleItem.
            Iterator itemIterator = items.iterator();
            ArrayList arApps = new ArrayList();

            while (itemIterator.hasNext()) {
                ArticleItem item = (ArticleItem) itemIterator.next();
                arApps.add(Integer.valueOf(item.id));
            }

            List ids = (List) arApps;
            // E.g. items with ids 5 and 9 give the array [5, 9], kept in list order.
            int[] articleIds = new int[ids.size()];
            for (int itr = 0; itr < ids.size(); itr++) {
                Object value = ids.get(itr);
                articleIds[itr] = (Integer) value;
            }
            issue.loadArticleDetails(articleIds);
        }

    }
}
