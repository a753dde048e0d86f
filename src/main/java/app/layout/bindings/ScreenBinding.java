/*
 * Gathers 87 views of one screen into a single object with final fields, so code reaches each view
 * by field name. The constructor is the only place the fields are written: each of its 87
 * parameters is assigned to the field of the same name, in declaration order. Besides platform
 * widgets, CardView and RecyclerView, the fields hold views from the Lottie, native-ads template,
 * snowfall, animated stars and konfetti libraries, and the app's own RotateLoading.
 */
package app.layout.bindings;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.jetradarmobile.snowfall.SnowfallView;
import com.sofakingforever.stars.AnimatedStarsView;

import nl.dionsegijn.konfetti.KonfettiView;

import plantas.medicinanatural.plantasmedicinales.RotateLoading;

/**
 * Final fields fix which view object each field points to after construction; the views themselves
 * stay mutable, so callers still change text, visibility and listeners through them.
 */
public final class ScreenBinding {
    /**
     * rootLayout is stored like any other field; nothing here checks that the other views sit
     * inside it.
     */
    public final RelativeLayout rootLayout;
    /**
     * Containers alternate between RelativeLayout and LinearLayout; children added to a field at
     * runtime need layout params of that field's own container type.
     */
    public final LinearLayout infoLayout;
    public final RelativeLayout topBanner;
    public final TextView headerTitle;
    public final ImageView headerImage;
    public final RelativeLayout headerLayout;
    public final Button backButton;
    public final LinearLayout categoryLayout;
    public final RelativeLayout actionLayout;
    public final TextView titleText;
    public final Button confirmButton;
    public final RelativeLayout selectionLayout;
    public final LinearLayout contentLayout;
    public final RelativeLayout cardLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout bodyLayout;
    /**
     * RotateLoading comes from the app's own package, unlike the other custom views; three fields
     * use it: loadingIndicator, firstRotateLoading and secondRotateLoading.
     */
    public final RotateLoading loadingIndicator;
    /**
     * One of two EditText fields; fieldInput is the other, so the two must not be swapped when
     * calling the constructor.
     */
    public final EditText searchField;
    public final LinearLayout searchLayout;
    public final RelativeLayout footerLayout;
    public final TextView labelText;
    public final TextView summaryText;
    public final Button actionButton;
    public final TextView descriptionText;
    public final SnowfallView snowfallView;
    public final RelativeLayout chipLayout;
    public final LinearLayout optionsLayout;
    public final TextView counterText;
    public final Button itemButton;
    public final Button helpButton;
    public final LinearLayout detailLayout;
    public final TextView valueText;
    public final Button infoButton;
    public final RelativeLayout menuLayout;
    public final LinearLayout listLayout;
    public final TextView suffixText;
    public final TextView unitText;
    public final LinearLayout resultsLayout;
    /**
     * The only RecyclerView field.
     */
    public final RecyclerView recyclerView;
    public final RelativeLayout adContainer;
    /**
     * TemplateView comes from the native-ads templates library and sits next to adContainer in
     * both the field order and the parameter order.
     */
    public final TemplateView adTemplateView;
    public final TextView detailText;
    public final TextView messageText;
    /**
     * The only LottieAnimationView field.
     */
    public final LottieAnimationView animationView;
    /**
     * bannerLayout is a RelativeLayout distinct from topBanner, which is also a RelativeLayout,
     * declared near the top.
     */
    public final RelativeLayout bannerLayout;
    public final LinearLayout statsLayout;
    public final TextView primaryLabel;
    public final LinearLayout filterLayout;
    public final ImageView logoImage;
    /**
     * primaryLabel and secondaryLabel are separated by filterLayout and logoImage in the
     * declaration order, which the constructor parameters repeat.
     */
    public final TextView secondaryLabel;
    public final TextView messageLabel;
    public final ImageView soundImage;
    public final Button rateButton;
    /**
     * Numbered pairs and runs, such as the two RotateLoading fields, the six cards and the five
     * star buttons, are told apart only by name, so argument order decides which view each name
     * reaches.
     */
    public final RotateLoading firstRotateLoading;
    public final RotateLoading secondRotateLoading;
    public final Button menuToggleButton;
    /**
     * The six CardView fields are not contiguous: itemText and stepText sit between fourthCard and
     * fifthCard, in both the field list and the parameter list.
     */
    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;
    public final CardView fourthCard;
    public final TextView itemText;
    public final TextView stepText;
    public final CardView fifthCard;
    public final CardView sixthCard;
    public final LinearLayout playerLayout;
    /**
     * playerControls is a RelativeLayout that follows the LinearLayout playerLayout; the two are
     * separate views.
     */
    public final RelativeLayout playerControls;
    /**
     * Five ImageButton fields in first-to-fifth order; they are the only ImageButtons in this
     * binding.
     */
    public final ImageButton firstStarButton;
    public final ImageButton secondStarButton;
    public final ImageButton thirdStarButton;
    public final ImageButton fourthStarButton;
    public final ImageButton fifthStarButton;
    /**
     * Two AnimatedStarsView fields from the animated stars library.
     */
    public final AnimatedStarsView firstStarsView;
    public final AnimatedStarsView secondStarsView;
    public final TextView emptyText;
    public final EditText fieldInput;
    public final LinearLayout inputLayout;
    public final TextView countText;
    /**
     * KonfettiView comes from the konfetti library; it is the only view of that type here.
     */
    public final KonfettiView confettiView;
    public final RelativeLayout overlayLayout;
    public final LinearLayout sectionLayout;
    public final RelativeLayout progressLayout;
    public final LinearLayout notesLayout;
    public final TextView optionsText;
    public final LinearLayout toolbarLayout;
    public final RelativeLayout emptyStateLayout;
    public final TextView footnoteText;
    /**
     * The declaration, parameter and assignment lists all end with overlayFrame and run in the
     * same order. A new view needs an entry in each, since a final field left unassigned in the
     * constructor does not compile.
     */
    public final RelativeLayout overlayFrame;

    /**
     * Takes every view as an argument, with no null or type checks beyond Java's static types.
     * With twenty TextView, seventeen LinearLayout and sixteen RelativeLayout parameters, a call
     * that swaps two neighbours of the same type still compiles and silently binds the wrong
     * views, so callers must follow this exact order.
     */
    public ScreenBinding(
            RelativeLayout rootLayout,
            LinearLayout infoLayout,
            RelativeLayout topBanner,
            TextView headerTitle,
            ImageView headerImage,
            RelativeLayout headerLayout,
            Button backButton,
            LinearLayout categoryLayout,
            RelativeLayout actionLayout,
            TextView titleText,
            Button confirmButton,
            RelativeLayout selectionLayout,
            LinearLayout contentLayout,
            RelativeLayout cardLayout,
            LinearLayout bottomLayout,
            LinearLayout bodyLayout,
            RotateLoading loadingIndicator,
            EditText searchField,
            LinearLayout searchLayout,
            RelativeLayout footerLayout,
            TextView labelText,
            TextView summaryText,
            Button actionButton,
            TextView descriptionText,
            SnowfallView snowfallView,
            RelativeLayout chipLayout,
            LinearLayout optionsLayout,
            TextView counterText,
            Button itemButton,
            Button helpButton,
            LinearLayout detailLayout,
            TextView valueText,
            Button infoButton,
            RelativeLayout menuLayout,
            LinearLayout listLayout,
            TextView suffixText,
            TextView unitText,
            LinearLayout resultsLayout,
            RecyclerView recyclerView,
            RelativeLayout adContainer,
            TemplateView adTemplateView,
            TextView detailText,
            TextView messageText,
            LottieAnimationView animationView,
            RelativeLayout bannerLayout,
            LinearLayout statsLayout,
            TextView primaryLabel,
            LinearLayout filterLayout,
            ImageView logoImage,
            TextView secondaryLabel,
            TextView messageLabel,
            ImageView soundImage,
            Button rateButton,
            RotateLoading firstRotateLoading,
            RotateLoading secondRotateLoading,
            Button menuToggleButton,
            CardView firstCard,
            CardView secondCard,
            CardView thirdCard,
            CardView fourthCard,
            TextView itemText,
            TextView stepText,
            CardView fifthCard,
            CardView sixthCard,
            LinearLayout playerLayout,
            RelativeLayout playerControls,
            ImageButton firstStarButton,
            ImageButton secondStarButton,
            ImageButton thirdStarButton,
            ImageButton fourthStarButton,
            ImageButton fifthStarButton,
            AnimatedStarsView firstStarsView,
            AnimatedStarsView secondStarsView,
            TextView emptyText,
            EditText fieldInput,
            LinearLayout inputLayout,
            TextView countText,
            KonfettiView confettiView,
            RelativeLayout overlayLayout,
            LinearLayout sectionLayout,
            RelativeLayout progressLayout,
            LinearLayout notesLayout,
            TextView optionsText,
            LinearLayout toolbarLayout,
            RelativeLayout emptyStateLayout,
            TextView footnoteText,
            RelativeLayout overlayFrame) {
        // Each assignment copies the reference only; the view object is shared with whoever passed
        // it in.
        this.rootLayout = rootLayout;
        this.infoLayout = infoLayout;
        this.topBanner = topBanner;
        this.headerTitle = headerTitle;
        this.headerImage = headerImage;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.categoryLayout = categoryLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.selectionLayout = selectionLayout;
        this.contentLayout = contentLayout;
        this.cardLayout = cardLayout;
        this.bottomLayout = bottomLayout;
        this.bodyLayout = bodyLayout;
        this.loadingIndicator = loadingIndicator;
        this.searchField = searchField;
        this.searchLayout = searchLayout;
        this.footerLayout = footerLayout;
        this.labelText = labelText;
        this.summaryText = summaryText;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.snowfallView = snowfallView;
        this.chipLayout = chipLayout;
        this.optionsLayout = optionsLayout;
        this.counterText = counterText;
        this.itemButton = itemButton;
        this.helpButton = helpButton;
        this.detailLayout = detailLayout;
        this.valueText = valueText;
        this.infoButton = infoButton;
        this.menuLayout = menuLayout;
        this.listLayout = listLayout;
        this.suffixText = suffixText;
        this.unitText = unitText;
        this.resultsLayout = resultsLayout;
        // Only the reference is stored; no adapter or layout manager is set here.
        this.recyclerView = recyclerView;
        this.adContainer = adContainer;
        this.adTemplateView = adTemplateView;
        this.detailText = detailText;
        this.messageText = messageText;
        this.animationView = animationView;
        this.bannerLayout = bannerLayout;
        this.statsLayout = statsLayout;
        this.primaryLabel = primaryLabel;
        this.filterLayout = filterLayout;
        this.logoImage = logoImage;
        this.secondaryLabel = secondaryLabel;
        this.messageLabel = messageLabel;
        this.soundImage = soundImage;
        this.rateButton = rateButton;
        this.firstRotateLoading = firstRotateLoading;
        this.secondRotateLoading = secondRotateLoading;
        this.menuToggleButton = menuToggleButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.itemText = itemText;
        this.stepText = stepText;
        this.fifthCard = fifthCard;
        this.sixthCard = sixthCard;
        this.playerLayout = playerLayout;
        this.playerControls = playerControls;
        this.firstStarButton = firstStarButton;
        this.secondStarButton = secondStarButton;
        this.thirdStarButton = thirdStarButton;
        this.fourthStarButton = fourthStarButton;
        this.fifthStarButton = fifthStarButton;
        this.firstStarsView = firstStarsView;
        this.secondStarsView = secondStarsView;
        this.emptyText = emptyText;
        this.fieldInput = fieldInput;
        this.inputLayout = inputLayout;
        this.countText = countText;
        this.confettiView = confettiView;
        this.overlayLayout = overlayLayout;
        this.sectionLayout = sectionLayout;
        this.progressLayout = progressLayout;
        this.notesLayout = notesLayout;
        this.optionsText = optionsText;
        this.toolbarLayout = toolbarLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.footnoteText = footnoteText;
        // After this last assignment each of the 87 final fields holds its argument, which Java
        // requires before the constructor may finish normally.
        this.overlayFrame = overlayFrame;
    }
}
