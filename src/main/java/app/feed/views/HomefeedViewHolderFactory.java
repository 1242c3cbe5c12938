/*
 * Turns an integer view-type code into a new row holder. Each recognised code selects one layout
 * and one BaseViewHolder subclass, produces the layout's root View against parent, and passes that
 * View to the holder's constructor. Dispatch runs through four nested switch statements, each
 * inside the default of the one before. The first covers -4 to -2, several codes from 1 to 25, 101
 * to 106 and 201 to 211; the second covers the two codes at the top of the int range; the third
 * covers 301 to 314; the fourth covers 401 to 416. One code builds its card in code, and another
 * wires a horizontal nested list before returning. No state is kept between calls, and a code
 * matched at no level ends in an IllegalArgumentException.
 */
package app.feed.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cards.CardBuilder;
import com.evsanor.laopinion.android.R;
import kotlin.jvm.internal.Intrinsics;
import app.util2.FeatureFlags;

/**
 * The class has no fields, so one instance can serve any number of calls. Each result depends only
 * on the parent and viewType passed in.
 */
public class HomefeedViewHolderFactory {
    /**
     * The code is tried against up to four switch levels in order. The first matching label builds
     * a fresh View and a fresh holder around it, and nothing is cached, so two calls with the same
     * arguments return two distinct holders. A value matched at no level, such as 0, -1, 3, 13 or
     * 500, reaches the innermost default and throws instead of returning. The declared return type
     * means every branch must yield a BaseViewHolder subtype.
     */
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Only the labels listed at this level are checked here. Any other value, including gaps
        // such as -1, 3, 4 or 13, drops into the default branch and on to the next switch.
        switch (viewType) {
            // The three loading codes differ only in the layout id. Each wraps its view in the
            // same LoadingViewHolder class, so the holder class alone does not reveal which of the
            // three layouts backs it.
            case -4: {
                int defaultValue = LoadingViewHolder.defaultValue;
                // android.support.v4.media.c_2.a receives parent as its first and third argument,
                // with the layout id and false between them. Its returned View goes straight into
                // the constructor, with no checkNotNullExpressionValue call after it, unlike the
                // inline inflater branches.
                View view = android.support.v4.media.c_2.a(parent, R.layout.listview_loading_manual, parent, false);
                return new LoadingViewHolder(view);
            }
            case -3: {
                int defaultValue = LoadingViewHolder.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.listview_loading_full, parent, false);
                return new LoadingViewHolder(view);
            }
            case -2: {
                int defaultValue = LoadingViewHolder.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.listview_loading, parent, false);
                return new LoadingViewHolder(view);
            }
            // Codes 1, 10 and 12 share one label group, so all three produce AppContainer over the
            // same article_homefeed_section layout. Another code that should render the same way
            // only needs adding to this group.
            case 1:
            case 10:
            case 12: {
                AppContainer.Companion companion = AppContainer.companion;
                // With a null parent this throws at once, before any inflation starts. The
                // branches written as parent != null ? parent.getContext() : null do not stop
                // here; they pass a null context on to LayoutInflater.from instead.
                Intrinsics.checkNotNullParameter(parent, "parent");
                // With attachToRoot false, parent is used only to build the root's layout params.
                // The inflated root is returned without being added to parent, leaving attachment
                // to whoever receives the holder.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_section, parent, false);
                // This throws if inflate gave back null, so the holder constructor never receives
                // a null View on this path.
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new AppContainer(view);
            }
            case 2: {
                ArticleCardHolder.Companion companion = ArticleCardHolder.companion;
                // The null guard covers only the getContext call. With a null parent,
                // LayoutInflater.from receives null and inflate gets a null root, so the outcome
                // rests on those framework calls. The explicit parameter check used by codes 1,
                // 10, 12, 11, 14, 25 and 103 is not applied here.
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_flow_article, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new ArticleCardHolder(view);
            }
            // Codes 5 through 9 follow one two-step pattern: get the View from
            // android.support.v4.media.c_2.a with a case-specific layout, then hand it to a
            // one-argument constructor. Only the layout id and holder class change between them.
            case 5: {
                int defaultValue = SearchNothingViewHolder.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.search_nothing, parent, false);
                return new SearchNothingViewHolder(view);
            }
            case 6: {
                int defaultValue = PublicationViewModel.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.flow_end_stream, parent, false);
                return new PublicationViewModel(view);
            }
            case 7: {
                int defaultValue = GiftViewHolder.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.campaign_issue_gift, parent, false);
                return new GiftViewHolder(view);
            }
            case 8: {
                int defaultValue = PageSetViewHolder.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.article_flow_page_set, parent, false);
                return new PageSetViewHolder(view);
            }
            case 9: {
                int defaultValue = AdBlockViewHolder.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.pr_adblock, parent, false);
                return new AdBlockViewHolder(view);
            }
            case 11: {
                int defaultValue = ContinueSectionViewHolder.defaultValue;
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Like codes 1, 10 and 12, this branch checks parent explicitly first, so a null
                // parent fails at the parameter check rather than inside the inflater.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_section_continue, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new ContinueSectionViewHolder(view);
            }
            case 14: {
                // The recommended card is built in code rather than inflated from a layout
                RecommendedCardViewHolder.Companion companion = RecommendedCardViewHolder.companion;
                // CardBuilder needs a Context, which is why parent's context is taken and
                // null-checked before anything else in this branch.
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The second argument, 6, is passed as given. Every add call below targets this
                // one builder, and its root view is taken only after the last of them.
                CardBuilder cardBuilder = new CardBuilder(context, 6);
                // Spacing values are multiplied by FeatureFlags.density and truncated by the int
                // cast, not rounded. At density 2.0 the 30 passed to the first description becomes
                // 60. At 2.75 a 10 becomes 27, since 27.5 is cut down.
                float density = FeatureFlags.density;
                // Both integer spacings are density × 0, so they stay 0 at any density. The size
                // slot instead takes FeatureFlags.scaledDensity × 28 as a float, for example 56.0f
                // at 2.0, with no truncation. Style 0 is Typeface.NORMAL applied to the
                // sans-serif-black family.
                CardBuilder.addTitle(cardBuilder, Integer.valueOf(R.string.recommended), (int) (density * 0.0f), (int) (density * 0.0f), FeatureFlags.scaledDensity * 28.0f, Typeface.create("sans-serif-black", 0), androidx.window.layout.d_2.y0(context, R.attr.feedCardTitleTextColor), 3, 0, 896);
                // The text color is read from a fixed color resource through
                // ContextCompat.getColor. The title above takes its color from a theme attribute
                // through androidx.window.layout.d_2.y0 instead.
                CardBuilder.addDescription(cardBuilder, Integer.valueOf(R.string.newsfeed_recommended_card_subtitle), (int) (FeatureFlags.density * 30.0f), ContextCompat.getColor(context, R.color.grey_15), 3, 0, 0, 0, 0.0f, 0, 3968);
                // The image spacing truncates the same way: 20 × 2.625 = 52.5, which becomes 52.
                CardBuilder.addImage(cardBuilder, R.drawable.newsfeed_recommended_card_image, (int) (FeatureFlags.density * 20.0f));
                // This second title passes 0.0f where the first title passed its scaled 28, and
                // null where the first passed a typeface. It is also the first add call here that
                // carries a view id. Its color lookup uses cardBuilder.context rather than the
                // local context variable.
                CardBuilder.addTitle(cardBuilder, Integer.valueOf(R.string.newsfeed_recommended_card_empty), (int) (0.0f * FeatureFlags.density), (int) (10.0f * FeatureFlags.density), 0.0f, null, androidx.window.layout.d_2.y0(cardBuilder.context, R.attr.feedCardTitleTextColor), 0, R.id.newsfeed_recommended_card_second_title, 472);
                // The 300 is scaled like every other spacing here: 900 at density 3.0 and 787 at
                // 2.625, after truncation. This call passes the id
                // R.id.newsfeed_recommended_card_second_text.
                CardBuilder.addDescription(cardBuilder, Integer.valueOf(R.string.newsfeed_recommended_card_empty_description), (int) (FeatureFlags.density * 10.0f), ContextCompat.getColor(cardBuilder.context, R.color.grey_30), 0, 0, 0, (int) (FeatureFlags.density * 300.0f), 0.0f, R.id.newsfeed_recommended_card_second_text, 1904);
                // The listener is read from ChooseInterestsClickListener.INSTANCE on each call
                // rather than created per card. The button also gets its own id, making it the
                // third element here given one.
                CardBuilder.addButton(cardBuilder, R.string.onboarding_choose_interests, (int) (FeatureFlags.density * 20.0f), app.flow.ChooseInterestsClickListener.INSTANCE, R.id.newsfeed_recommended_card_button);
                // root is read only after all six add calls have run. The padding, background and
                // elevation set below therefore apply to the outer view that the holder wraps.
                View view = cardBuilder.root;
                // One value pads all four sides: 16 × 2.0 = 32 px at density 2.0, truncated like
                // the other sizes.
                int padding = (int) (FeatureFlags.density * 16.0f);
                view.setPadding(padding, padding, padding, padding);
                // The attribute array has one element, so index 0 of the returned TypedArray is
                // feedCardBackground.
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.feedCardBackground});
                Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…attr.feedCardBackground))");
                // -1 is the fallback used when the attribute has no color. As an ARGB int it is
                // 0xFFFFFFFF, opaque white.
                int color = obtainStyledAttributes.getColor(0, -1);
                // The color is already copied into an int, so the TypedArray can be recycled
                // before the view is styled. It must not be read after this call.
                obtainStyledAttributes.recycle();
                view.setBackgroundColor(color);
                // The elevation is in pixels and uses FeatureFlags.scaledDensity rather than
                // density: 2 × 3.0 = 6.0f.
                view.setElevation(FeatureFlags.scaledDensity * 2.0f);
                return new RecommendedCardViewHolder(view);
            }
            case 24: {
                LinkRelation.Companion companion = LinkRelation.companion;
                // This uses the same null-guarded inflater path as code 2, here over the
                // section_header layout.
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.section_header, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new LinkRelation(view);
            }
            case 25: {
                InterestsSectionViewHolder.AuthorizationActionListener companion = InterestsSectionViewHolder.companion;
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_section_interests, parent, false);
                // The label given to the check is interestsView, so a null inflate result is
                // reported under that name rather than view.
                Intrinsics.checkNotNullExpressionValue(view, "interestsView");
                InterestsSectionViewHolder interestsViewHolder = new InterestsSectionViewHolder(view);
                // The nested RecyclerView gets a horizontal LinearLayoutManager with reverseLayout
                // false, built from parent's context, so its items run from the start edge.
                interestsViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
                RecyclerView recyclerView = interestsViewHolder.recyclerView;
                InterestsSectionViewHolder.AuthorizationActionListener authorizationActionListener = InterestsSectionViewHolder.companion;
                // The adapter is constructed with the holder itself. Both the layout manager and
                // the adapter are set before the holder is returned, so the caller never receives
                // a holder whose nested list lacks either one.
                recyclerView.setAdapter(new LibraryActivity(interestsViewHolder));
                return interestsViewHolder;
            }
            case 101: {
                int defaultValue = BillingManager.defaultValue;
                // The 100-range codes, 101 to 106, each pair one layout with one holder class,
                // mostly through android.support.v4.media.c_2.a.
                View view = android.support.v4.media.c_2.a(parent, R.layout.article_homefeed_anchor, parent, false);
                return new BillingManager(view);
            }
            case 102: {
                int defaultValue = SmallArticleViewHolder.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.article_homefeed_small, parent, false);
                return new SmallArticleViewHolder(view);
            }
            case 103: {
                // Code 103 skips any static read before building its holder and uses the explicit
                // parent check, like codes 1, 10, 12, 11, 14 and 25.
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_compact, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new ArticleTextViewHolder(view);
            }
            case 104: {
                int defaultValue = ArticlePreviewViewHolder.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.article_homefeed_compact_image, parent, false);
                return new ArticlePreviewViewHolder(view);
            }
            case 105: {
                int defaultValue = SearchPagerAdapter.defaultValue;
                View view = android.support.v4.media.c_2.a(parent, R.layout.article_homefeed_invert, parent, false);
                return new SearchPagerAdapter(view);
            }
            case 106: {
                int defaultValue = FlowArticleViewHolder.defaultValue;
                // Code 106 reuses the article_flow_article layout that code 2 uses, but wraps it
                // in FlowArticleViewHolder instead of ArticleCardHolder, and obtains the view
                // through android.support.v4.media.c_2.a rather than LayoutInflater.
                View view = android.support.v4.media.c_2.a(parent, R.layout.article_flow_article, parent, false);
                return new FlowArticleViewHolder(view);
            }
            case 201: {
                twocolumn.TwoArticlesViewHolder.Companion companion = twocolumn.TwoArticlesViewHolder.companion;
                // Codes 201 to 211 each pair one twocolumn holder with one layout, all through the
                // null-guarded inflater path followed by a non-null check on the inflated view.
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_2articles, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.TwoArticlesViewHolder(view);
            }
            case 202: {
                twocolumn.OneArticleViewHolder.Companion companion = twocolumn.OneArticleViewHolder.companion;
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_1article, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.OneArticleViewHolder(view);
            }
            case 203: {
                twocolumn.TwoArticlesNoImagesViewHolder.Companion companion = twocolumn.TwoArticlesNoImagesViewHolder.companion;
                // Code 211 inflates this same article_composite_2column_2articles_no_images
                // layout. The two codes differ only in the holder class that binds it.
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_2articles_no_images, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.TwoArticlesNoImagesViewHolder(view);
            }
            case 204: {
                twocolumn.ThreeArticlesViewHolder.Companion companion = twocolumn.ThreeArticlesViewHolder.companion;
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_3articles, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.ThreeArticlesViewHolder(view);
            }
            case 205: {
                twocolumn.FourArticlesLargeImageViewHolder.Companion companion = twocolumn.FourArticlesLargeImageViewHolder.companion;
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_4articles_1large_2small_images, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.FourArticlesLargeImageViewHolder(view);
            }
            case 206: {
                twocolumn.ThreeArticlesSmallImagesViewHolder.Companion companion = twocolumn.ThreeArticlesSmallImagesViewHolder.companion;
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_3articles_2small_images, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.ThreeArticlesSmallImagesViewHolder(view);
            }
            case 207: {
                twocolumn.FourArticlesViewHolder.Companion companion = twocolumn.FourArticlesViewHolder.companion;
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_4articles, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.FourArticlesViewHolder(view);
            }
            case 208: {
                twocolumn.OneArticleRightImageViewHolder.Companion companion = twocolumn.OneArticleRightImageViewHolder.companion;
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_1article_right_image, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.OneArticleRightImageViewHolder(view);
            }
            case 209: {
                twocolumn.TwoArticlesOneImageViewHolder.Companion companion = twocolumn.TwoArticlesOneImageViewHolder.companion;
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_2articles_1image, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.TwoArticlesOneImageViewHolder(view);
            }
            case 210: {
                twocolumn.ThreeArticlesNoImageViewHolder.Companion companion = twocolumn.ThreeArticlesNoImageViewHolder.companion;
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_3articles_no_image, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.ThreeArticlesNoImageViewHolder(view);
            }
            case 211: {
                twocolumn.TwoArticlesTextOnlyViewHolder.Companion companion = twocolumn.TwoArticlesTextOnlyViewHolder.companion;
                // Code 211 shares its layout with code 203 but builds
                // TwoArticlesTextOnlyViewHolder instead of TwoArticlesNoImagesViewHolder.
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_2articles_no_images, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new twocolumn.TwoArticlesTextOnlyViewHolder(view);
            }
            default:
                // Each deeper switch sits in the previous default, so a value is tried level by
                // level and only the innermost default rejects it. A new label is reachable at any
                // level as long as no outer level already uses that value, since an outer match
                // wins first.
                switch (viewType) {
                    // 2147483646 is Integer.MAX_VALUE - 1. This code and the next sit at the very
                    // top of the int range, far from every other code.
                    case 2147483646: {
                        int defaultValue = DebugStringViewHolder.defaultValue;
                        View view = android.support.v4.media.c_2.a(parent, R.layout.debug_string_block, parent, false);
                        return new DebugStringViewHolder(view);
                    }
                    // Integer.MAX_VALUE, 2147483647, builds TextItemViewHolder over the
                    // unknown_block layout.
                    case Integer.MAX_VALUE: {
                        int defaultValue = TextItemViewHolder.defaultValue;
                        View view = android.support.v4.media.c_2.a(parent, R.layout.unknown_block, parent, false);
                        return new TextItemViewHolder(view);
                    }
                    default:
                        switch (viewType) {
                            // Codes 301 to 314 build threecolumn holders. Simple names such as
                            // ThreeArticlesNoImageViewHolder, ThreeArticlesViewHolder and
                            // OneArticleViewHolder also exist in twocolumn, so the package prefix
                            // alone picks the class.
                            case 301: {
                                threecolumn.ThreeArticlesNoImageViewHolder.Companion companion = threecolumn.ThreeArticlesNoImageViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_no_image, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.ThreeArticlesNoImageViewHolder(view);
                            }
                            case 302: {
                                threecolumn.ThreeArticlesFirstNoDescriptionViewHolder.Companion companion = threecolumn.ThreeArticlesFirstNoDescriptionViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_no_image_first_no_desc, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.ThreeArticlesFirstNoDescriptionViewHolder(view);
                            }
                            case 303: {
                                threecolumn.ThreeArticlesViewHolder.Companion companion = threecolumn.ThreeArticlesViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.ThreeArticlesViewHolder(view);
                            }
                            case 304: {
                                threecolumn.ThreeArticlesCenterImageViewHolder.Companion companion = threecolumn.ThreeArticlesCenterImageViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_center_image, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.ThreeArticlesCenterImageViewHolder(view);
                            }
                            case 305: {
                                threecolumn.ThreeArticlesTwoImagesViewHolder.Companion companion = threecolumn.ThreeArticlesTwoImagesViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_2images, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.ThreeArticlesTwoImagesViewHolder(view);
                            }
                            case 306: {
                                threecolumn.OneArticleViewHolder.Companion companion = threecolumn.OneArticleViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_1article, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.OneArticleViewHolder(view);
                            }
                            case 307: {
                                threecolumn.TwoArticlesNoImageViewHolder.Companion companion = threecolumn.TwoArticlesNoImageViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_2articles_no_image, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.TwoArticlesNoImageViewHolder(view);
                            }
                            case 308: {
                                threecolumn.TwoArticlesRightImageViewHolder.Companion companion = threecolumn.TwoArticlesRightImageViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_2articles_right_image, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.TwoArticlesRightImageViewHolder(view);
                            }
                            case 309: {
                                threecolumn.TwoArticlesLeftImageViewHolder.Companion companion = threecolumn.TwoArticlesLeftImageViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_2articles_left_image, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.TwoArticlesLeftImageViewHolder(view);
                            }
                            case 310: {
                                threecolumn.TwoArticlesCenterImageViewHolder.Companion companion = threecolumn.TwoArticlesCenterImageViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_2articles_center_image, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.TwoArticlesCenterImageViewHolder(view);
                            }
                            case 311: {
                                threecolumn.FourArticlesTwoImagesViewHolder.Companion companion = threecolumn.FourArticlesTwoImagesViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_4articles_2images, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.FourArticlesTwoImagesViewHolder(view);
                            }
                            case 312: {
                                threecolumn.FiveArticlesViewHolder.Companion companion = threecolumn.FiveArticlesViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_5articles, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.FiveArticlesViewHolder(view);
                            }
                            case 313: {
                                threecolumn.SixArticlesViewHolder.Companion companion = threecolumn.SixArticlesViewHolder.companion;
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_6articles, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.SixArticlesViewHolder(view);
                            }
                            case 314: {
                                threecolumn.ThreeArticlesTextOnlyViewHolder.Companion companion = threecolumn.ThreeArticlesTextOnlyViewHolder.companion;
                                // Code 314 inflates the same
                                // article_composite_3column_3articles_no_image layout as code 301,
                                // but binds it with ThreeArticlesTextOnlyViewHolder.
                                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_no_image, parent, false);
                                Intrinsics.checkNotNullExpressionValue(view, "view");
                                return new threecolumn.ThreeArticlesTextOnlyViewHolder(view);
                            }
                            default:
                                switch (viewType) {
                                    case 401: {
                                        // Codes 401 to 416 build fourcolumn holders.
                                        // fourcolumn.ThreeArticlesViewHolder and
                                        // fourcolumn.ThreeArticlesNoImageViewHolder share simple
                                        // names with classes used at the two- and three-column
                                        // levels.
                                        fourcolumn.ThreeArticlesViewHolder.Companion companion = fourcolumn.ThreeArticlesViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.ThreeArticlesViewHolder(view);
                                    }
                                    case 402: {
                                        fourcolumn.FourArticlesNoImagesViewHolder.Companion companion = fourcolumn.FourArticlesNoImagesViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_noimages, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.FourArticlesNoImagesViewHolder(view);
                                    }
                                    case 403: {
                                        fourcolumn.FourArticlesFourImagesViewHolder.Companion companion = fourcolumn.FourArticlesFourImagesViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_4images, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.FourArticlesFourImagesViewHolder(view);
                                    }
                                    case 404: {
                                        fourcolumn.ThreeArticlesSideImagesViewHolder.Companion companion = fourcolumn.ThreeArticlesSideImagesViewHolder.companion;
                                        // Codes 404, 410, 411, 413 and 414 all hold three-article
                                        // holders, but each inflates its own distinct layout.
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_one_image_2_side, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.ThreeArticlesSideImagesViewHolder(view);
                                    }
                                    case 405: {
                                        fourcolumn.FiveArticlesThreeImagesViewHolder.Companion companion = fourcolumn.FiveArticlesThreeImagesViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_5articles_3images, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.FiveArticlesThreeImagesViewHolder(view);
                                    }
                                    case 406: {
                                        fourcolumn.FourArticlesTwoImagesViewHolder.Companion companion = fourcolumn.FourArticlesTwoImagesViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_2images, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.FourArticlesTwoImagesViewHolder(view);
                                    }
                                    case 407: {
                                        fourcolumn.FourArticlesTwoImagesLongViewHolder.Companion companion = fourcolumn.FourArticlesTwoImagesLongViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_2images_long, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.FourArticlesTwoImagesLongViewHolder(view);
                                    }
                                    case 408: {
                                        fourcolumn.EightArticlesViewHolder.Companion companion = fourcolumn.EightArticlesViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_8articles_8images, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.EightArticlesViewHolder(view);
                                    }
                                    case 409: {
                                        fourcolumn.SixArticlesNoImagesViewHolder.Companion companion = fourcolumn.SixArticlesNoImagesViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_6articles_no_images, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.SixArticlesNoImagesViewHolder(view);
                                    }
                                    case 410: {
                                        fourcolumn.ThreeArticlesCenterTwoSideViewHolder.Companion companion = fourcolumn.ThreeArticlesCenterTwoSideViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_center_2_side, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.ThreeArticlesCenterTwoSideViewHolder(view);
                                    }
                                    case 411: {
                                        fourcolumn.ThreeArticlesCenterOneRowViewHolder.Companion companion = fourcolumn.ThreeArticlesCenterOneRowViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_center_2_side_one_row, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.ThreeArticlesCenterOneRowViewHolder(view);
                                    }
                                    case 412: {
                                        fourcolumn.ThreeArticlesNoImageViewHolder.Companion companion = fourcolumn.ThreeArticlesNoImageViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_no_image, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.ThreeArticlesNoImageViewHolder(view);
                                    }
                                    case 413: {
                                        fourcolumn.ThreeArticlesTwoSideImagesViewHolder.Companion companion = fourcolumn.ThreeArticlesTwoSideImagesViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_no_image_2_side_image, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.ThreeArticlesTwoSideImagesViewHolder(view);
                                    }
                                    case 414: {
                                        fourcolumn.ThreeArticlesOneSideImageViewHolder.Companion companion = fourcolumn.ThreeArticlesOneSideImageViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_no_image_one_side_image, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.ThreeArticlesOneSideImageViewHolder(view);
                                    }
                                    case 415: {
                                        fourcolumn.ThreeArticlesTwoColumnViewHolder.Companion companion = fourcolumn.ThreeArticlesTwoColumnViewHolder.companion;
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_no_image_2_column, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.ThreeArticlesTwoColumnViewHolder(view);
                                    }
                                    case 416: {
                                        fourcolumn.FourArticlesTextOnlyViewHolder.Companion companion = fourcolumn.FourArticlesTextOnlyViewHolder.companion;
                                        // Code 416 inflates the same
                                        // article_composite_4column_4articles_noimages layout as
                                        // code 402, but binds it with
                                        // FourArticlesTextOnlyViewHolder.
                                        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_noimages, parent, false);
                                        Intrinsics.checkNotNullExpressionValue(view, "view");
                                        return new fourcolumn.FourArticlesTextOnlyViewHolder(view);
                                    }
                                    default:
                                        // The message is the decimal viewType followed by " not
                                        // implemented": 500 gives "500 not implemented" and -1
                                        // gives "-1 not implemented". No holder is returned for
                                        // such codes, so callers may pass only the values labelled
                                        // above.
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(viewType);
                                        sb.append(" not implemented");
                                        throw new IllegalArgumentException(sb.toString());
                                }
                        }
                }
        }
    }
}
