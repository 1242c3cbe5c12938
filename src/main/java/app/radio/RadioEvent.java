/*
 * Defines the events the radio screen can publish, as an interface with nested final classes. The
 * classes that keep fields have field-by-field equals and hashCode, so they behave as value types.
 * Empty, ItemChanged and SubtitleChanged keep no state and do not override equals, so they compare
 * by identity. NewRadioData and RadioTypeDetected reject a null first argument through Kotlin's
 * parameter check. The other payloads accept null.
 */
package app.radio;

import android.graphics.Bitmap;

import app.issue.LibraryItem;
import app.radio.model.IssueBuyingRequest;
import radio.RadioData;
import app.radio.model.RadioDataType;
import radio.RadioItem;
import app.radio.model.RadioItem2;
import app.links.Article;

public interface RadioEvent {

    /**
     * The Empty singleton under the name Kotlin callers read as a value (`RadioEvent.Empty`). The
     * qualified read below means the nested class's INSTANCE.
     */
    Empty Empty = RadioEvent.Empty.INSTANCE;

    /**
     * Event carrying newly loaded radio data with the library item, article and radio item it goes
     * with. Only radioData is required.
     */
    final class NewRadioData implements RadioEvent {
        public final RadioData radioData;
        public final LibraryItem libraryItem;
        /**
         * Set from the constructor's Article argument, and may be null.
         */
        public final Article pdfController;
        public final RadioItem radioItem;

        public NewRadioData(RadioData radioData, LibraryItem libraryItem, Article article, RadioItem radioItem) {
            // Fails fast on a null radioData, before any field is assigned.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)radioData, "radioData");
            this.radioData = radioData;
            this.libraryItem = libraryItem;
            this.pdfController = article;
            this.radioItem = radioItem;
        }

        /**
         * Lists all four fields in declaration order. A null optional field is appended as the
         * word null.
         */
        @Override
        public final String toString() {
            StringBuilder stringBuilder = android.support.v4.media.b_2.f("NewRadioData(radioData=");
            stringBuilder.append(this.radioData);
            stringBuilder.append(", libraryItem=");
            stringBuilder.append((Object)this.libraryItem);
            stringBuilder.append(", pdfController=");
            stringBuilder.append((Object)this.pdfController);
            stringBuilder.append(", radioItem=");
            stringBuilder.append((Object)this.radioItem);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            // Rejects every other RadioEvent type. Subclasses cannot occur because the class is
            // final.
            if (!(object instanceof NewRadioData)) return false;
            NewRadioData other = (NewRadioData)object;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. So
            // separately built events with the same content compare equal.
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.radioData, (Object)other.radioData)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.libraryItem, (Object)other.libraryItem)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.pdfController, (Object)other.pdfController)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.radioItem, (Object)other.radioItem)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the field hashes with a multiplier of 31, with null fields contributing 0.
            // For example, if only radioData is set, with hash h, the result is
            // ((h*31+0)*31+0)*31+0 = 29791*h.
            int n = this.radioData.hashCode();
            LibraryItem libraryItem = this.libraryItem;
            int n2 = 0;
            int n3 = libraryItem == null ? 0 : libraryItem.hashCode();
            Article article = this.pdfController;
            int n4 = article == null ? 0 : article.hashCode();
            RadioItem radioItem = this.radioItem;
            // The early return for a null radioItem gives the same value as the fall-through path
            // with n2 left at 0.
            if (radioItem == null) return ((n * 31 + n3) * 31 + n4) * 31 + n2;
            n2 = radioItem.hashCode();
            return ((n * 31 + n3) * 31 + n4) * 31 + n2;
        }
    }

    /**
     * Event that reports which RadioDataType the radio content was found to be. The type is
     * required.
     */
    final class RadioTypeDetected implements RadioEvent {
        public final RadioDataType dataType;

        @Override
        public final String toString() {
            StringBuilder stringBuilder = android.support.v4.media.b_2.f("RadioTypeDetected(dataType=");
            stringBuilder.append((Object)this.dataType);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public RadioTypeDetected(RadioDataType radioDataType) {
            // Rejecting null here is what lets hashCode call dataType.hashCode() without a null
            // check.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)radioDataType, "dataType");
            this.dataType = radioDataType;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof RadioTypeDetected)) return false;
            RadioTypeDetected other = (RadioTypeDetected)object;
            // Compares dataType by reference, not by equals, so two events are equal only when
            // they hold the same instance.
            if (this.dataType != other.dataType) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses the type's own hashCode. This agrees with the reference equality above, since
            // one instance always gives the same hash.
            return this.dataType.hashCode();
        }
    }

    /**
     * Event carrying the image for the current article. A null bitmap is allowed and hashes to 0.
     */
    final class ArticleImageChanged implements RadioEvent {
        public final Bitmap bitmap;

        @Override
        public final String toString() {
            StringBuilder stringBuilder = android.support.v4.media.b_2.f("ArticleImageChanged(bitmap=");
            stringBuilder.append((Object)this.bitmap);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public ArticleImageChanged(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof ArticleImageChanged)) return false;
            ArticleImageChanged other = (ArticleImageChanged)object;
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.bitmap, (Object)other.bitmap)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            Bitmap bitmap = this.bitmap;
            int n = bitmap == null ? 0 : bitmap.hashCode();
            return n;
        }
    }

    /**
     * Event carrying the newly selected section as a RadioItem2, which may be null. Two events
     * with null sections compare equal.
     */
    final class SectionChanged implements RadioEvent {
        public final RadioItem2 section;

        @Override
        public final String toString() {
            StringBuilder stringBuilder = android.support.v4.media.b_2.f("SectionChanged(section=");
            stringBuilder.append((Object)this.section);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public SectionChanged(RadioItem2 radioItem2) {
            this.section = radioItem2;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof SectionChanged)) return false;
            SectionChanged other = (SectionChanged)object;
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.section, (Object)other.section)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            RadioItem2 radioItem2 = this.section;
            int n = radioItem2 == null ? 0 : radioItem2.hashCode();
            return n;
        }
    }

    /**
     * Event asking for an issue purchase, carrying the IssueBuyingRequest to act on.
     */
    final class IssueBuyingRequired implements RadioEvent {
        public final IssueBuyingRequest request;

        @Override
        public final String toString() {
            StringBuilder stringBuilder = android.support.v4.media.b_2.f("IssueBuyingRequired(request=");
            stringBuilder.append((Object)this.request);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public IssueBuyingRequired(IssueBuyingRequest issueBuyingRequest) {
            this.request = issueBuyingRequest;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof IssueBuyingRequired)) return false;
            IssueBuyingRequired other = (IssueBuyingRequired)object;
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.request, (Object)other.request)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return this.request.hashCode();
        }
    }

    /**
     * Event carrying the text for the toolbar's current-position label. Its equality follows the
     * string value.
     */
    final class ToolbarCurrentPositionLabel implements RadioEvent {
        public final String value;

        @Override
        public final String toString() {
            return android.support.v4.media.a_2.g(android.support.v4.media.b_2.f("ToolbarCurrentPositionLabel(value="),
                    this.value, ')');
        }

        public ToolbarCurrentPositionLabel(String value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof ToolbarCurrentPositionLabel)) return false;
            ToolbarCurrentPositionLabel other = (ToolbarCurrentPositionLabel)object;
            // Two labels whose values are both null compare equal here.
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.value, (Object)other.value)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return this.value.hashCode();
        }
    }

    /**
     * Event with no payload. A single shared INSTANCE is created when the class is initialized,
     * and without an equals override, two references are equal only if they point to that one
     * object.
     */
    final class Empty implements RadioEvent {
        public static final Empty INSTANCE;

        static {
            Empty empty;
            INSTANCE = empty = new Empty();
        }
    }


    /** The radio moved on to another item of its list. */
    final class ItemChanged implements RadioEvent {
        public ItemChanged(app.radio.model.RadioItem2 item) {
        }
    }

    /** The subtitle under the player's title: date, and source when known. */
    final class SubtitleChanged implements RadioEvent {
        public SubtitleChanged(String subtitle) {
        }
    }
}
