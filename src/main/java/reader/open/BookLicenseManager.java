/*
 * Decides whether and how a library book can be opened, and keeps each library copy's license,
 * sample flag and offline expiry in step with the repository and IssueStore. openBook runs
 * getBookDetails on an io thread, delivers on the main thread through an activity error
 * transformer, and passes success and failure to two handlers whose subscription joins the
 * caller's CompositeDisposable. getBookDetails finds the copy through findLicensedBook, which
 * every lookup here shares, picks an OpenResult and flat-maps it through BookOpenMapper.
 * createLicense, renewLicense and purchaseBook wrap repository calls, and each returns a failed
 * Single instead of throwing when the book is null.
 */
package reader.open;

import android.app.Activity;
import android.content.Context;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;
import com.evsanor.pressreader.android.core.catalog.books.drm.model.Links;
import com.evsanor.pressreader.android.core.catalog.books.exception.BookCanNotBeOpenedOfflineException;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicenseMessage;

import app.account.DispatchConsumer;
import app.books.BooksPurchaseMapper;
import app.books.BooksRepository;
import app.bundles.ResultConsumer;
import app.callbacks.ResultHandler;
import app.core.NetworkUtils;
import app.core.ServiceManager;
import app.di.AppComponent3;
import app.dispatch.CallbackRouter;
import app.issue.LibraryManager;
import app.issue.LibraryItem;
import bus.RxBus;
import catalog.book.LicensedBook;
import errors.ActivityErrorConsumer;
import events.LibraryItemEvent;
import offline.OfflineUtils;
import db.IssueStore;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public final class BookLicenseManager {

    /**
     * Source of the license, renewal and purchase calls; never null, as the constructor checks.
     */
    public final BooksRepository booksRepository;

    public final ServiceManager serviceManager;

    public BookLicenseManager(BooksRepository booksRepository, ServiceManager serviceManager) {
        // Both dependencies are required, so a null argument fails here rather than at the first
        // repository or service call.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(booksRepository, "booksRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        this.booksRepository = booksRepository;
        this.serviceManager = serviceManager;
    }

    /**
     * Loads the license for the copy's book (as a sample when licensedBook.sample is set), runs
     * DispatchConsumer as a side effect on success, then maps the value with CallbackRouter
     * carrying the renewal message. A missing book becomes an error Single, so callers see it in
     * onError.
     */
    public final io.reactivex.Single<LicenseeWithMessage> createLicense(final LicensedBook licensedBook, final BookRenewLicenseMessage bookRenewLicenseMessage) {
        io.reactivex.Single apply;
        // A null licensedBook throws here; only a null book inside it takes the error path below.
        Book book = licensedBook.book;
        if (book == null) {
            apply = null;
        } else {
            apply = new io.reactivex.internal.operators.single.SingleMap<>(new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(booksRepository.loadLicense(book, licensedBook.sample),
                            new DispatchConsumer(this, licensedBook, 4)),
                    new CallbackRouter(bookRenewLicenseMessage, 8));
        }
        return apply == null ? io.reactivex.Single.error(new Exception("Create License - book can not be null.")) : apply;
    }

    /**
     * Turns a sample copy back into a normal item: download state, cache and failed files are
     * cleared, the status is reset to 0 and saved, and a SAMPLE_REMOVED event is posted. A book
     * with no library copy, or whose copy is not a sample, is left untouched.
     */
    public final void removeSample(Book book) {
        final LicensedBook myLibraryBookItem = findLicensedBook(book);
        if (myLibraryBookItem != null && myLibraryBookItem.sample) {
            myLibraryBookItem.resetDownloadState();
            myLibraryBookItem.clearCache();
            myLibraryBookItem.deleteFailedFiles();
            myLibraryBookItem.status.set(0);
            IssueStore.updateStatus(myLibraryBookItem.issueHandle, myLibraryBookItem.getStatus());
            // The flag is cleared only after the cleanup, so if a step above throws the copy stays
            // marked as a sample and a later call tries again.
            myLibraryBookItem.sample = false;
            IssueStore.update(myLibraryBookItem);
            RxBus.instance.post(new LibraryItemEvent(myLibraryBookItem, LibraryItemEvent.Type.SAMPLE_REMOVED));
        }
    }

    /** A book's record arrived: the library's licensed copy of the book, if any, keeps it and is saved. */
    public final void onBookLoaded(Book book) {
        LicensedBook item = findLicensedBook(book);
        if (item != null) {
            item.book = book;
            // setLicense runs again with the copy's current license, now with the new book in
            // place, before the save.
            item.setLicense(item.license);
            IssueStore.update(item);
        }
    }

    /**
     * True when the fallback service exists and reports itself offline, or else when no network is
     * connected; false only when that service is missing or online and the network is up.
     * getBookDetails and setOfflineExpiry branch on this result.
     */
    public final boolean hasBookAccess() {
        Service fallbackService = this.serviceManager.getFallbackService();
        if (!(fallbackService != null && fallbackService.isOffline())) {
            return !NetworkUtils.isNetworkConnected();
        } else {
            return true;
        }
    }

    /**
     * Subscribes to getBookDetails on the io scheduler and observes on the main thread;
     * ResultHandler receives the OpenBookDetails and ResultConsumer the error. The observer goes
     * into compositeDisposable so the caller can cancel an open that is still in flight.
     */
    public final void openBook(Book book, boolean isGesture, Activity activity, RouterFragment routerFragment, kotlin.jvm.functions.Function1<? super OpenBookDetails, kotlin.Unit> callback, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        io.reactivex.Single subscribeOn = getBookDetails(book, isGesture).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(new ActivityErrorConsumer<>(activity));
        ResultHandler resultHandler = new ResultHandler(this, activity, callback, 2);
        ResultConsumer resultConsumer = new ResultConsumer(this, activity, routerFragment, 2);
        io.reactivex.internal.observers.ConsumerSingleObserver pair = new io.reactivex.internal.observers.ConsumerSingleObserver<>(resultHandler, resultConsumer);
        subscribeOn.subscribe(pair);
        compositeDisposable.add(pair);
    }

    /**
     * When hasBookAccess is false the result is NoAccess. When it is true, OfflineOpen needs a
     * library copy with a license, an issueDate not yet passed (or none), and OfflineUtils not
     * reporting offline. A null book and every other case give an error, which the flatMap passes
     * through unchanged.
     */
    public final io.reactivex.Single<OpenBookDetails> getBookDetails(Book book, boolean isGesture) {
        io.reactivex.Single apply;
        if (book == null) {
            apply = io.reactivex.Single.error(new Exception("Book can not be null."));
        } else {
            if(hasBookAccess()) {
                final LicensedBook findLicensedBook = this.findLicensedBook(book);
                // The application context is fetched in every case but used only when there is a
                // library copy to check.
                final Context applicationContext = AppComponent3.getInstance().context;
                if (findLicensedBook != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
                    boolean isOffline = OfflineUtils.isOffline(applicationContext);
                    // after stays false when there is no issueDate, so a copy without an expiry
                    // date is never refused for its age.
                    boolean after = false;
                    Date issueDate = findLicensedBook.issueDate;
                    if (issueDate != null) {
                        // issueDate acts as the expiry: one set by setOfflineExpiry 14 days ahead
                        // passes until that moment, after which before(now) is true and the open
                        // fails.
                        after = issueDate.before(Calendar.getInstance().getTime());
                    }

                    License license = findLicensedBook.license;

                    if (license != null && !after && !isOffline){
                        apply = io.reactivex.Single.just(new OpenResult.OfflineOpen(findLicensedBook, license));
                    } else {
                        apply = io.reactivex.Single.error(new BookCanNotBeOpenedOfflineException());
                    }
                } else {
                    apply = io.reactivex.Single.error(new BookCanNotBeOpenedOfflineException());
                }
            }  else {
                // Without access the Single still succeeds and BookOpenMapper receives NoAccess.
                apply = io.reactivex.Single.just(OpenResult.NoAccess.instance);
            }
        }
        return apply.flatMap(new BookOpenMapper(BookLicenseManager.this, book, isGesture));
    }

    /**
     * Purchases through the repository, then flat-maps the reply with BooksPurchaseMapper bound to
     * this manager and the book; the Single emits Unit.
     */
    public final io.reactivex.Single<kotlin.Unit> purchaseBook(final Book book) {
        io.reactivex.Single apply = null;
        if (book != null) {
            apply = booksRepository.purchase(book).flatMap(new BooksPurchaseMapper(this, book, 3));
        }
        return apply == null ? io.reactivex.Single.error(new Exception("Purchase book - book can not be null.")) : apply;
    }

    /**
     * Asks the repository to renew the book's license and flat-maps the reply with
     * PublicationFragment, which gets both the book and the library copy. A null licensedBook
     * throws instead of producing the error Single.
     */
    public final io.reactivex.Single<LicenseeWithMessage> renewLicense(final LicensedBook licensedBook) {
        io.reactivex.Single map = null;
        Book book = licensedBook.book;
        if (book != null) {
            map = booksRepository.renewLicense(book).flatMap(new PublicationFragment(this, book, licensedBook));
        }
        return map == null ? io.reactivex.Single.error(new Exception("Renew license - Book can not be null.")) : map;
    }

    /**
     * Only when hasBookAccess is false does this move issueDate to 14 days from now and save the
     * copy; otherwise the stored date is kept. getBookDetails refuses the copy once that date has
     * passed.
     */
    public final void setOfflineExpiry(LicensedBook licensedBook) {
        if (!hasBookAccess()) {
            Calendar instance = Calendar.getInstance();
            // Calendar carries the 14 days into the next month or year when needed, e.g. day 360
            // of the year becomes day 9 of the next one in a 365-day year.
            instance.add(Calendar.DAY_OF_YEAR, 14);
            licensedBook.issueDate = instance.getTime();
            IssueStore.update(licensedBook);
        }
    }

    /**
     * Copies a license onto a library copy: issueIds is replaced by the href of the first link
     * whose rel is "publication", the sample flag is set, a pending library-change notice is sent
     * once, and the license is stored last. A null license leaves the copy unchanged.
     */
    public final void applyLicense(LicensedBook myLibraryBookItem, License willilcense, boolean sample) {
        if (willilcense!= null) {
            myLibraryBookItem.issueIds.clear();
            Iterator<Links> iterator = willilcense.links.iterator();
            Links next;
            // Linear scan that stops at the first publication link; running out of links leaves
            // next null, not the last link examined.
            do {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
            } while (!kotlin.jvm.internal.Intrinsics.areEqual(next.rel, "publication"));

            Links links = next;
            String href = "";
            if (links != null && links.href != null) {
                href = links.href;
            }

            // An empty href is still added, so after a non-null license issueIds always holds
            // exactly one entry.
            myLibraryBookItem.issueIds.add(href);
            myLibraryBookItem.sample = sample;
            // notifyPending is cleared before posting, so one LibraryChangedEvent goes out per
            // pending flag and later licenses post nothing.
            if (myLibraryBookItem.notifyPending) {
                myLibraryBookItem.notifyPending = false;
                RxBus.instance.post(new LibraryManager.LibraryChangedEvent());
            }
            myLibraryBookItem.setLicense(willilcense);
        }
    }

    /**
     * Returns the library item for the book's id only when it is a LicensedBook; other item kinds
     * and misses both give null. A null book throws on getId.
     */
    public final LicensedBook findLicensedBook(Book book) {
        LibraryItem item = AppComponent3.getInstance().getLibrary().findItem(book.getId());
        return item instanceof LicensedBook ? (LicensedBook) item : null;
    }

    /**
     * Opens a book without a gesture. On success a preview-only copy that has a book starts the
     * book intent with preview false; any other copy, including a preview-only one without a book,
     * only has its download state updated.
     */
    public final void openLicensed(Book book, final Activity activity,
                                   final RouterFragment routerFragment,
                                   final io.reactivex.disposables.CompositeDisposable compositeDisposable) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        openBook(book, false, activity,
                routerFragment, openBookDetails -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(openBookDetails, "openBookDetails");
            final LicensedBook item = openBookDetails.myLibraryBookItem;
            if (item.isPreviewOnly() && openBookDetails.myLibraryBookItem.book != null) activity.startActivity(AppComponent3.getInstance().getArticleActions().createBookIntent(openBookDetails.myLibraryBookItem.book, false));
            else item.updateDownloadState(false);
            return kotlin.Unit.INSTANCE;
        }, compositeDisposable);

    }

    /**
     * Pairs a loaded license with the renewal message; the license is required, while the message
     * may be null, and equals and hashCode allow for that.
     */
    public static final class LicenseeWithMessage {
        public final License license;

        public final BookRenewLicenseMessage message;

        public LicenseeWithMessage(License license, BookRenewLicenseMessage b) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(license, "license");
            this.license = license;
            this.message = b;
        }

        @Override
        public final String toString() {
            StringBuilder sb = android.support.v4.media.b_2.f("LicenseeWithMessage(license=");
            sb.append(this.license);
            sb.append(", bookRenewLicenseMessage=");
            sb.append(this.message);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof LicenseeWithMessage)) {
                return false;
            } else {
                LicenseeWithMessage other = (LicenseeWithMessage)object;
                return kotlin.jvm.internal.Intrinsics.areEqual(this.license, other.license) ? kotlin.jvm.internal.Intrinsics.areEqual(this.message, other.message) : false;
            }
        }

        @Override
        public final int hashCode() {
            // Combines the two hashes with 31; a null message adds 0, so license hash 2 with no
            // message gives 62.
            int i = this.license.hashCode() * 31;
            BookRenewLicenseMessage message = this.message;
            return i + (message == null ? 0 : message.hashCode());
        }
    }

    /**
     * Outcome of getBookDetails before it is mapped: OfflineOpen carries the copy and its license,
     * and NoAccess is one shared instance.
     */
    public static abstract class OpenResult {

        public static final class OfflineOpen extends OpenResult {

            public final LicensedBook myLibraryBookItem;

            public final License license;

            public OfflineOpen(LicensedBook myLibraryBookItem, License license) {
                this.myLibraryBookItem = myLibraryBookItem;
                this.license = license;
            }

            @Override
            public final String toString() {
                StringBuilder sb = android.support.v4.media.b_2.f("Offline(myLibraryBookItem=");
                sb.append(this.myLibraryBookItem);
                sb.append(", license=");
                sb.append(this.license);
                sb.append(')');
                return sb.toString();
            }

            @Override
            public final boolean equals(Object object) {
                if (this == object) {
                    return true;
                } else if (object instanceof OfflineOpen) {
                    OfflineOpen other = (OfflineOpen)object;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.myLibraryBookItem, other.myLibraryBookItem)) {
                        return kotlin.jvm.internal.Intrinsics.areEqual(this.license, other.license);
                    }
                }

                return false;
            }

            @Override
            public final int hashCode() {
                // Same 31-based combination as the other value types, with the item hash
                // multiplied: item 3 and license 5 give 98.
                return this.license.hashCode() + this.myLibraryBookItem.hashCode() * 31;
            }
        }

        public static final class NoAccess extends OpenResult {
            /**
             * NoAccess keeps Object's equals, so values match only by identity with this instance.
             */
            public static final NoAccess instance = new NoAccess();
        }
    }

    /**
     * Value that openBook's success callback receives; the copy is checked non-null, while
     * licenseWithMessage is stored unchecked.
     */
    public static final class OpenBookDetails {
        public final LicensedBook myLibraryBookItem;

        public final LicenseeWithMessage licenseWithMessage;

        public OpenBookDetails(LicensedBook myLibraryBookItem,  LicenseeWithMessage b) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myLibraryBookItem, "myLibraryBookItem");
            this.myLibraryBookItem = myLibraryBookItem;
            this.licenseWithMessage = b;
        }

        @Override
        public final String toString() {
            StringBuilder sb = android.support.v4.media.b_2.f("OpenBookDetails(myLibraryBookItem=");
            sb.append(this.myLibraryBookItem);
            sb.append(", licenseWithMessage=");
            sb.append(this.licenseWithMessage);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof OpenBookDetails)) {
                return false;
            } else {
                OpenBookDetails other = (OpenBookDetails)object;
                return kotlin.jvm.internal.Intrinsics.areEqual(this.myLibraryBookItem, other.myLibraryBookItem) ? kotlin.jvm.internal.Intrinsics.areEqual(this.licenseWithMessage, other.licenseWithMessage) : false;
            }
        }

        @Override
        public final int hashCode() {
            return this.licenseWithMessage.hashCode() + this.myLibraryBookItem.hashCode() * 31;
        }
    }
}
