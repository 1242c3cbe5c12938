package callbacks;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;

import app.core.Resource;
import catalog2.PublicationsSearchViewModel;
import io.reactivex.functions.Consumer;

/**
 * Ends of a request, kind selecting the owner: 4 is the error end of a publications search (the
 * results turn into a failure, keeping the data they had, unless a newer search replaced them);
 * 11 the success end of attaching a video to a comment (the link becomes the attachment).
 */
public final class ResultCallbacks implements Consumer<Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    public ResultCallbacks(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 4) {
            PublicationsSearchViewModel viewModel = (PublicationsSearchViewModel) first;
            Resource resource = (Resource) second;
            Throwable throwable = (Throwable) value;
            timber.log.Timber.e(throwable);
            if (resource == null || resource.equals(viewModel.resultLiveData.getValue())) {
                Object data = resource == null ? null : resource.getData();
                ((androidx.lifecycle.MutableLiveData) viewModel.resultLiveData).setValue(new Resource.Failure<Object>(throwable.getMessage(), true, data));
            }
        } else {
            AddCommentView view = (AddCommentView) first;
            String videoUrl = (String) second;
            view.attachments.add(videoUrl);
            view.addThumbnail(view.createThumbnail(videoUrl, view.attachmentsView));
            view.attachmentsView.setVisibility(View.VISIBLE);
            view.handler.sendEmptyMessage(200005);
        }
    }
}
