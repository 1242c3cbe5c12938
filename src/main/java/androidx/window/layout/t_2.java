package androidx.window.layout;

import java.util.concurrent.Executor;

/** An executor that runs each task at once on the calling thread (the messaging path's direct executor). */
public final class t_2 implements Executor {
    public static final Executor c = new t_2();

    private t_2() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
