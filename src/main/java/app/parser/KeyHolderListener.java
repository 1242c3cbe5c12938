package app.parser;

import android.sax.StartElementListener;

import app.core.Holder;

import org.xml.sax.Attributes;

/** Kind 2: get-config's string element; its name is kept in the holder until the element's text arrives. */
public final class KeyHolderListener implements StartElementListener {
    public final Holder<String> holder;

    public KeyHolderListener(Holder<String> holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void start(Attributes attributes) {
        holder.value = attributes.getValue("name");
    }
}
