/*
 * Shows a gift card: sender and avatar, message, a background colour or image, share and open
 * buttons, and the gifted newspaper's thumbnail. bind stores the service, gift and listener, and
 * first clears any subscriptions and progress dialog left over from the last gift. It then redraws
 * every view from the gift. unbind releases the avatars, images, dialog and subscriptions. open
 * either passes an issue the user already has to the listener, or shows a progress dialog and
 * requests the gift's direct link. That request lives in disposables, so a rebind or unbind
 * cancels it.
 */
package app.feed.views;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.SuccessConsumer;
import app.di.AppComponent3;
import app.radio.ActionDispatcher;
import app.reading.CallbackDispatcher;
import app.links.Article;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.thumbnail.NewspaperThumbnailView;
import com.evsanor.pressreader.android.view.AvatarView;
import gifts.Gift;
import gifts.GiftRepository;
import hotspot.CancelListener;
import images.ImageLoader;
import items.GiftItem;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;
import display.DisplayMode;
import network.ResponseMapper;

public final class GiftViewHolder extends BaseViewHolder {

    /**
     * Rx subscriptions started for the gift now bound. Clearing them on bind and unbind disposes
     * them, so results for an earlier gift never reach a recycled card.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final ImageView imageBackground;
    public final AvatarView avatarDefault;
    public final AvatarView avatarCustom;
    public final TextView userName;
    public final TextView userDescription;
    public final TextView userNameCustom;
    public final TextView userDescriptionCustom;
    public final View customShadow;
    public final View shareParent;
    public final Button shareButton;
    public final TextView shareDescription;
    public final Button shareButtonNotClaimed;
    public final TextView messageText;
    public final View giftContainer;
    public final View defaultLayout;
    public final View customLayout;
    /**
     * Gift from the last bind. It is null before the first bind, a case accessGuard and getItem
     * allow for, and unbind does not reset it.
     */
    public Gift gift;
    public final Button openButton;
    public final NewspaperThumbnailView thumbnail;
    public final TextView thumbnailTitle;
    /**
     * Set in bind and nulled in unbind. open passes nothing to it while it is null.
     */
    public ClickListener listener;
    public Service service;
    /**
     * Background image URL compared in bind: the repository is subscribed only when the gift's URL
     * differs from it. It is reset to null when the gift has no background image.
     */
    public String avatarUrl;

    /**
     * Dialog from showProgress, or null once dismissProgress has run.
     */
    public volatile ProgressDialog progressDialog;
    public final static int defaultValue = 0;
    public static final int CLINIT_TRIGGER = 0;

    public GiftViewHolder(final View view) {
        super(view);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.giftContainer = view.findViewById(R.id.gift_container);
        this.defaultLayout = view.findViewById(R.id.defaultLayout);
        this.customLayout = view.findViewById(R.id.customLayout);
        this.imageBackground = (ImageView) view.findViewById(R.id.imageBackground);
        this.openButton = (Button) view.findViewById(R.id.open_button);
        this.thumbnail = (NewspaperThumbnailView) view.findViewById(R.id.thumbnail);
        this.thumbnailTitle = (TextView) view.findViewById(R.id.thumbnailTitle);
        this.avatarDefault = (AvatarView) view.findViewById(R.id.avatarDefault);
        this.avatarCustom = (AvatarView) view.findViewById(R.id.avatarCustom);
        this.userName = (TextView) view.findViewById(R.id.user);
        this.userDescription = (TextView) view.findViewById(R.id.userDescription);
        this.userNameCustom = (TextView) view.findViewById(R.id.userCustom);
        this.userDescriptionCustom = (TextView) view.findViewById(R.id.userDescriptionCustom);
        this.customShadow = view.findViewById(R.id.customShadow);
        this.shareParent = view.findViewById(R.id.share_parent);
        this.shareButton = (Button) view.findViewById(R.id.share_button);
        this.shareDescription = (TextView) view.findViewById(R.id.share_description);
        this.shareButtonNotClaimed = (Button) view.findViewById(R.id.share_button_not_claimed);
        this.messageText = (TextView) view.findViewById(com.appboy.R.id.text);

        // One handler instance serves both the thumbnail and the open button.
        final ClickHandler openClickHandler = new ClickHandler(this, 0);

        this.thumbnail.setOnClickListener(openClickHandler);
        this.openButton.setOnClickListener(openClickHandler);

        this.shareButton.setOnClickListener(new com.appboy.ui.inappmessage.b_2(this, 24));
        this.shareButtonNotClaimed.setOnClickListener(new com.appboy.ui.inappmessage.views.a_2(this, 22));
    }

    /**
     * Releases everything bind set up or loaded, so the views are empty until the next gift is
     * bound.
     */
    @Override
    public final void unbind() {
        this.listener = null;
        this.avatarDefault.clear();
        this.avatarCustom.clear();
        this.dismissProgress();
        this.disposables.clear();
        ImageLoader.clear(this.itemView.getContext(), this.imageBackground);
        this.thumbnail.clear();
    }

    @Override
    public final void bind(final Service service, final ListItem item, final ClickListener listener, final Article article, final AdapterContext articlePreviewLayoutManager, final DisplayMode mode) {
        // The item must be a GiftItem; any other ListItem type throws ClassCastException here.
        GiftItem giftItem = (GiftItem) item;
        this.service = service;
        this.gift = giftItem.gift;
        // These steps come before any drawing, so work and dialogs started for the previous gift
        // end first.
        this.disposables.clear();
        this.dismissProgress();
        this.listener = listener;
        final boolean hasBackgroundImage = !TextUtils.isEmpty(this.gift.backgroundImageUrl);
        // 8 is View.GONE, so hidden views below take no space.
        int defValue = 8;
        // Exactly one of the default and custom layouts shows, chosen by whether the gift has a
        // background image URL.
        this.defaultLayout.setVisibility(!hasBackgroundImage ? View.VISIBLE : defValue);
        this.customLayout.setVisibility(hasBackgroundImage ? View.VISIBLE : defValue);

        // Only the avatar of the visible layout is set further down, and the other is cleared so
        // it can't show an earlier sender.
        AvatarView avatar = hasBackgroundImage ? this.avatarCustom : this.avatarDefault;
        if (hasBackgroundImage) {
            this.avatarDefault.clear();
        } else {
            this.avatarCustom.clear();
        }

        // With no colour the value is -1, which as ARGB is opaque white. Otherwise alpha is forced
        // full, so "#80336699" becomes 0xFF336699. Color.parseColor throws
        // IllegalArgumentException on a string it can't parse.
        int backgroundColor = TextUtils.isEmpty(this.gift.backgroundColor) ? -1 : (Color.parseColor(this.gift.backgroundColor) | 0xFF000000);
        this.giftContainer.setBackgroundColor(backgroundColor);
        // the shadow fades from a transparent to an opaque background colour
        this.customShadow.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{backgroundColor & 0xFFFFFF, backgroundColor}));
        if (TextUtils.isEmpty(this.gift.backgroundImageUrl)) {
            ImageLoader.clear(this.itemView.getContext(), this.imageBackground);
            this.imageBackground.setVisibility(defValue);
            this.avatarUrl = null;
        } else {
            this.imageBackground.setVisibility(View.VISIBLE);
            // A rebind with the same background URL starts no new repository subscription.
            if (!this.gift.backgroundImageUrl.equals(this.avatarUrl)) {
                this.disposables.add(GiftRepository.current().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(this, 9)));
            }
        }

        // All six text views take the gift's textColor as a colour int, as it is.
        TextView[] textViews = new TextView[]{this.messageText, this.userName, this.userDescription, this.userNameCustom, this.userDescriptionCustom, this.shareDescription};
        for (int i = 0; i < 6; i++) {
            textViews[i].setTextColor(this.gift.textColor);
        }
        this.messageText.setText(this.gift.message);

        TextView[] descriptionViews = new TextView[]{this.userDescription, this.userDescriptionCustom};
        for (int i = 0; i < 2; i++) {
            TextView it = descriptionViews[i];
            it.setText(this.gift.description);
            // Both description views are hidden (8, GONE) when the description is empty; 0 is
            // View.VISIBLE.
            it.setVisibility(TextUtils.isEmpty(this.gift.description) ? 8 : 0);
        }

        Gift gift = this.gift;
        // The share row needs a claimed gift and the not-claimed share button needs an unclaimed
        // one, so at most one of the two shows.
        this.shareParent.setVisibility(gift.canShare && gift.claimed ? View.VISIBLE : defValue);
        gift = this.gift;
        this.shareButtonNotClaimed.setVisibility(gift.canShare && !gift.claimed ? View.VISIBLE : defValue);
        gift = this.gift;
        this.openButton.setVisibility(gift.type == 40 && !gift.opened && !gift.claimed ? View.VISIBLE : defValue);

        // Only the share and open buttons are coloured here: with the gift's buttonColor, or the
        // app's green resource when none is given. The not-claimed share button keeps its own
        // colour.
        Button[] buttons = new Button[]{this.shareButton, this.openButton};
        for (int i = 0; i < 2; i++) {
            buttons[i].setBackgroundColor(TextUtils.isEmpty(this.gift.buttonColor)
                    ? this.itemView.getContext().getResources().getColor(R.color.pressreader_main_green)
                    : Color.parseColor(this.gift.buttonColor));
        }

        gift = this.gift;
        if (gift.copiesLeft > 0 && gift.type == 40 && !gift.claimed) {
            // The count is wrapped in bold HTML inside the copies_left string, so 3 copies become
            // "<b>3</b>". When the condition fails, the title falls back to menu_issue_open.
            this.thumbnailTitle.setText(Html.fromHtml(AppComponent3.getInstance().context.getString(R.string.copies_left, "<b>" + this.gift.copiesLeft + "</b>")));
        } else {
            this.thumbnailTitle.setText(R.string.menu_issue_open);
        }

        this.userName.setText(this.gift.senderName);
        this.userNameCustom.setText(this.gift.senderName);

        gift = this.gift;
        avatar.setAvatar(gift.senderName, gift.senderAvatar);

        boolean thumbnailShown = false;
        gift = this.gift;
        // A thumbnail loads only for itemType 1 with a newspaper. Every other case reaches the
        // clear below, so a recycled card never keeps an older issue's thumbnail.
        if (gift.itemType == 1) {
            NewspaperInfo newspaper = gift.newspaper;
            if (newspaper != null) {
                thumbnailShown = true;
                GiftThumbnailLoader loader = new GiftThumbnailLoader(this, newspaper);
                int width = articlePreviewLayoutManager.width;
                loader.width = width;
                int height = articlePreviewLayoutManager.height / 2;
                Gift sizedGift = this.gift;
                int thumbnailHeight = sizedGift.thumbnailHeight;
                // If the thumbnail height or width is not positive, the ratio is skipped and the
                // height stays at half. Example with width 600 and half height 500: an 800-wide,
                // 400-high thumbnail gives 400 x 600 / 800 = 300, and a 400-wide, 800-high one
                // gives 1200, capped to 500. The 1.0F makes the arithmetic floating point, so
                // ratios below one are not truncated.
                if (thumbnailHeight > 0) {
                    int thumbnailWidth = sizedGift.thumbnailWidth;
                    if (thumbnailWidth > 0) {
                        // keep the thumbnail's aspect ratio, but no taller than half the preview
                        height = Math.min(height, (int) (thumbnailHeight * 1.0F * width / thumbnailWidth));
                    }
                }
                this.thumbnail.load(width, height, loader);
                this.thumbnail.requestLayout();
            }
        }

        if (!thumbnailShown) {
            this.thumbnail.clear();
        }
    }

    /**
     * Dismisses the dialog only while it is showing, then drops the reference either way, so
     * showProgress builds a new one next time.
     */
    public final void dismissProgress() {
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            this.progressDialog = null;
        }
    }

    /**
     * A dialog that is still showing is reused rather than stacked. Otherwise a cancelable dialog
     * from the app's dialog provider replaces the field. It can be closed by touching outside, and
     * it gets a cancel listener built from this holder.
     */
    public final void showProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            return;
        }

        this.progressDialog = AppComponent3.getInstance().getDialogProvider()
                .showProgressDialog(this.itemView.getContext(), AppComponent3.getInstance().context.getResources().getString(R.string.dlg_processing), true, null);
        this.progressDialog.setCanceledOnTouchOutside(true);
        this.progressDialog.setOnCancelListener(new CancelListener(this, 2));
    }

    /**
     * Reads gift.id, so a gift must be bound. The GET goes to the current service, and the
     * response passes through ResponseMapper.DEFAULT. Success or error reach callbacks built from
     * this holder on the main thread, and the dialog shown first stays up until something
     * dismisses it.
     */
    public final void requestDirectLink() {
        this.showProgress();
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        String giftId = this.gift.id;
        disposables.add(new RequestBuilder(app.session.ServiceProvider.getCurrentService(), String.format("v1/gifts/%s/directlink/", giftId)).get()
                .map(ResponseMapper.DEFAULT).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SuccessConsumer(this, 0), new com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback(this, 16)));
    }

    /** Whether the gift's issue can't be had by this user: not theirs yet and the campaign not open (type 40). */
    public final AccessGuard accessGuard = () -> this.gift == null || !(this.gift.opened || this.gift.claimed || this.gift.type == 40);

    /** Decides whether the card's content may be asked for. */
    public interface AccessGuard {
        boolean isBlocked();
    }

    /** The gifted issue as the open button sees it. */
    public final OpenItem getItem() {
        // With no gift bound, the item has a null newspaper and opened false, so isReady returns
        // false.
        return new OpenItem(this.service, this.gift != null ? this.gift.newspaper : null, this.gift != null && this.gift.opened);
    }

    /** The card has no popup menu of its own, so there is nothing to hide before opening. */
    public final void hideMenu() {
    }

    /** The gifted issue (service, issue) and whether it can open at once. */
    public static final class OpenItem {
        public final Service service;
        public final NewspaperInfo newspaperInfo;
        private final boolean opened;

        OpenItem(Service service, NewspaperInfo newspaperInfo, boolean opened) {
            this.service = service;
            this.newspaperInfo = newspaperInfo;
            this.opened = opened;
        }

        /** The user already has the issue: the gift is opened, or the issue is in the library. */
        public boolean isReady() {
            // opened short-circuits the library lookup. Otherwise the newspaper must have an issue
            // date, and the library manager must find an item for its cid and that date.
            if (opened) {
                return true;
            }
            return newspaperInfo != null && newspaperInfo.issueDate != null
                    && AppComponent3.getInstance().getLibraryManager().findItem(newspaperInfo.cid, newspaperInfo.issueDate) != null;
        }
    }

    /**
     * The open button: an issue the user already has goes to the listener to open; otherwise the
     * gift's direct link is asked for.
     */
    public final void open() {
        // Builds a new OpenItem from the current gift on each call. The listener branch also needs
        // a newspaper and a bound listener, so after unbind a ready issue falls through to the
        // direct-link request while a gift is still set. With no gift, nothing happens.
        OpenItem item = getItem();
        ClickListener clickListener = this.listener;
        if (item.isReady() && item.newspaperInfo != null && clickListener != null) {
            clickListener.onNewspaperClick(item.newspaperInfo);
        } else if (this.gift != null) {
            requestDirectLink();
        }
    }
}
