package com.appboy;

import com.evsanor.pressreader.android.core.Service;

import java.util.concurrent.Callable;

import app.issue.LibraryItem;
import repository.RadioRepository;

/** The app's background loads of a library issue, chosen by kind: 3 builds its read-aloud issue offline. */
public final class k_2 implements Callable<Object> {
    public final LibraryItem libraryItem;
    public final Service service;
    public final int kind;

    public k_2(LibraryItem libraryItem, Service service, int kind) {
        this.libraryItem = libraryItem;
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 3:
            default:
                return RadioRepository.fromLibraryItem(libraryItem, service);
        }
    }
}
