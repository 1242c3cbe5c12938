package callbacks;

import rxcore.StreamEmitter;

/** Receives the emitter a stream's source will push into, once the stream is subscribed. */
public interface EmitterCallback {
    void setDisposable(StreamEmitter emitter);
}
