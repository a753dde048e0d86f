/*
 * Bundles the views of one layout into an object whose fields are set once, so callers reach each
 * view through a field. The constructor copies its arguments to fields strictly by position. Most
 * fields are named differently from their parameters, so the link between a field and its view can
 * only be read from the assignments.
 */
package app.layout.bindings;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jetradarmobile.snowfall.SnowfallView;

/**
 * Holds the plant detail screen's view references. Every field is final and set once from the
 * constructor, with no null checks.
 */
public final class OverlayBinding {
    /**
     * Takes the caloriesCampText argument, and subtitleText takes currentTimeTextView; the rest
     * follow the assignment list below.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final SnowfallView snowfallView;
    public final LinearLayout footerLayout;
    public final TextView labelText;
    public final LinearLayout actionLayout;
    public final Button actionButton;
    public final ImageView iconImage;
    public final RecyclerView itemList;
    public final ImageView badgeImage;
    public final TextView captionText;
    public final LottieAnimationView animationView;
    public final TextView counterText;
    /**
     * The five toolbar buttons take ibLogin, ibLogout, ibRE_mail, ibShareScreen and ibRE_date, in
     * that order.
     */
    public final ImageButton firstToolbarButton;
    public final ImageButton secondToolbarButton;
    public final ImageButton thirdToolbarButton;
    public final ImageButton fourthToolbarButton;
    public final ImageButton fifthToolbarButton;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    /**
     * Separate from animationView: this field takes animation_view, while animationView takes
     * addAnim.
     */
    public final LottieAnimationView loadingAnimation;
    public final TextView summaryText;
    public final TextView detailText;

    /**
     * No argument is checked. Many parameters share a type, with nine TextViews alone, so swapping
     * two of the same type still compiles and binds the wrong view to a field.
     */
    public OverlayBinding(
            RelativeLayout rootView,
            TextView caloriesCampText,
            TextView currentTimeTextView,
            SnowfallView snowfallView,
            LinearLayout namePanel,
            TextView nameText,
            LinearLayout foodSelection,
            Button addFood,
            ImageView logoImg,
            RecyclerView recyclerView,
            ImageView imgView,
            TextView menuCampText,
            LottieAnimationView addAnim,
            TextView remainingCaloriesTxt,
            ImageButton ibLogin,
            ImageButton ibLogout,
            ImageButton ibRE_mail,
            ImageButton ibShareScreen,
            ImageButton ibRE_date,
            TextView mealRemainingTxt,
            TextView mealTotalTxt,
            LottieAnimationView animation_view,
            TextView stateName,
            TextView textView) {
        this.titleText = caloriesCampText;
        this.subtitleText = currentTimeTextView;
        this.snowfallView = snowfallView;
        // footerLayout and actionLayout are the two LinearLayout fields, taken from namePanel and
        // foodSelection.
        this.footerLayout = namePanel;
        this.labelText = nameText;
        this.actionLayout = foodSelection;
        this.actionButton = addFood;
        this.iconImage = logoImg;
        // itemList, the only RecyclerView field, takes the recyclerView argument.
        this.itemList = recyclerView;
        this.badgeImage = imgView;
        this.captionText = menuCampText;
        this.animationView = addAnim;
        this.counterText = remainingCaloriesTxt;
        this.firstToolbarButton = ibLogin;
        this.secondToolbarButton = ibLogout;
        this.thirdToolbarButton = ibRE_mail;
        this.fourthToolbarButton = ibShareScreen;
        this.fifthToolbarButton = ibRE_date;
        this.primaryLabel = mealRemainingTxt;
        this.secondaryLabel = mealTotalTxt;
        this.loadingAnimation = animation_view;
        this.summaryText = stateName;
        this.detailText = textView;
    }
}
