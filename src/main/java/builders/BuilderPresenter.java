package builders;

import content.ContentBuilder;

/** Shows content that is rebuilt whenever the subscription state changes. */
public class BuilderPresenter {
    private ContentBuilder built;

    /** Builds again unless this builder's content is already shown; force builds regardless. */
    public void rebuild(ContentBuilder builder, boolean force) {
        if (force || builder != built) {
            builder.build();
            built = builder;
        }
    }
}
