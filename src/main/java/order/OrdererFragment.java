package order;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import base.BaseFragment;

/**
 * The ordering panel of an issue. showOrder switches the panel to one of its steps; the view
 * model holds the choice being made, which reset clears.
 */
public class OrdererFragment extends BaseFragment {
    private final OrderViewModel viewModel = new OrderViewModel();
    /** The step shown: 0 none, 1 the issue, 2 the payment options. */
    public int orderStep;

    public OrderViewModel getViewModel() {
        return viewModel;
    }

    /** Shows step of the order; animate slides it in, replace drops the step shown before. */
    public void showOrder(int step, boolean animate, boolean replace) {
        if (replace || step > orderStep) {
            orderStep = step;
        }
        viewModel.step.setValue(orderStep);
    }

    /** The choice the ordering panel is making. */
    public static final class OrderViewModel extends ViewModel {
        public final MutableLiveData<Integer> step = new MutableLiveData<>(0);
        public final MutableLiveData<String> selectedOption = new MutableLiveData<>();

        public void reset() {
            selectedOption.setValue(null);
            step.setValue(0);
        }
    }
}
