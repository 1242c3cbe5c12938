package app.image;

import com.bumptech.glide.load.engine.GlideException;

import ko.m_2;

import r4.h_2;

public final class ErrorCallbackListener<T> implements h_2<T> {
    public wo.a_2<m_2> callback;

    @Override
    public final void a(GlideException e) {
        wo.a_2<m_2> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final boolean f(Object o) {
        return false;
    }
}
