package app.publications;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.catalog.Publication;
import app.core.OrderHelper;
import app.core.Resource;
import app.core.ResourceProvider;
import app.core.SubscriptionState;
import app.di.AppComponent3;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The publication page's access rule: a title needs a subscription unless one of its rules lets the user through. */
@RunWith(RobolectricTestRunner.class)
public class PublicationViewModelTest {
    @Rule public final StartedApp app = new StartedApp();

    @Test
    public void aTitleNeedsASubscriptionUnlessFreeOrCoveredByTheUsersState() throws Exception {
        Main main = app.startTab();
        AppComponent3 component = AppComponent3.getInstance();
        PublicationViewModel viewModel = new PublicationViewModel(component.getSubscriptionManager(),
                new ResourceProvider(main), component.getConfig(), component.getServiceCache());
        viewModel.publicationId = "harbour-times";
        Publication issue = new Publication();
        viewModel.currentIssue.setValue(issue);
        // No subscription state and no bundle or package holding the title.
        assertTrue(viewModel.requiresSubscription());

        issue.free = true;
        assertFalse(viewModel.requiresSubscription());
        issue.free = false;

        // A bundle that the subscription selects and that holds the title lets the user through.
        Bundle bundle = new Bundle();
        bundle.cids.add("harbour-times");
        viewModel.bundleRepository.selectiveBundles.onNext(new Resource.Success<>(Collections.singletonList(bundle), false));
        assertFalse(viewModel.requiresSubscription());
        bundle.cids.set(0, "other-title");
        assertTrue(viewModel.requiresSubscription());

        OrderHelper.OrderState order = new OrderHelper.OrderState();
        order.serviceDetails = new SubscriptionState();
        viewModel.pendingRequest = order;
        // A state that is neither subscribed nor active with issues left gives no access.
        assertTrue(viewModel.requiresSubscription());

        order.serviceDetails.active = true;
        order.serviceDetails.issuesLeft = 2;
        assertFalse(viewModel.requiresSubscription());

        order.serviceDetails.issuesLeft = 0;
        order.serviceDetails.allAccess = true;
        assertFalse(viewModel.requiresSubscription());
    }
}
