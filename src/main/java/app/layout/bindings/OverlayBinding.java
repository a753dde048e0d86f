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
 * Holds another screen's view references. Field names are kept as given, including ibRE_mail and
 * ibRE_date. Every field is final and set once from the constructor, with no null checks.
 */
public final class OverlayBinding {
    public final TextView caloriesCampText;
    public final TextView currentTimeTextView;
    public final SnowfallView snowfallView;
    public final LinearLayout namePanel;
    public final TextView nameText;
    public final LinearLayout foodSelection;
    public final Button addFood;
    public final ImageView logoImg;
    public final RecyclerView recyclerView;
    public final ImageView imgView;
    public final TextView menuCampText;
    public final LottieAnimationView addAnim;
    public final TextView remainingCaloriesTxt;
    public final ImageButton ibLogin;
    public final ImageButton ibLogout;
    public final ImageButton ibRE_mail;
    public final ImageButton ibShareScreen;
    public final ImageButton ibRE_date;
    public final TextView mealRemainingTxt;
    public final TextView mealTotalTxt;
    public final LottieAnimationView animation_view;
    public final TextView stateName;
    public final TextView textView;

    /**
     * Arguments are matched only by position. Neighbouring parameters often share a type, such as
     * the five ImageButtons, the two LottieAnimationViews and several TextViews. A swap between
     * two of the same type compiles but binds the wrong view, so callers must keep this order.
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
        // Only references are stored. The views stay owned by their layout, and changes made
        // through either reference are visible through both.
        this.caloriesCampText = caloriesCampText;
        this.currentTimeTextView = currentTimeTextView;
        this.snowfallView = snowfallView;
        this.namePanel = namePanel;
        this.nameText = nameText;
        this.foodSelection = foodSelection;
        this.addFood = addFood;
        this.logoImg = logoImg;
        this.recyclerView = recyclerView;
        this.imgView = imgView;
        this.menuCampText = menuCampText;
        this.addAnim = addAnim;
        this.remainingCaloriesTxt = remainingCaloriesTxt;
        this.ibLogin = ibLogin;
        this.ibLogout = ibLogout;
        this.ibRE_mail = ibRE_mail;
        this.ibShareScreen = ibShareScreen;
        this.ibRE_date = ibRE_date;
        this.mealRemainingTxt = mealRemainingTxt;
        this.mealTotalTxt = mealTotalTxt;
        this.animation_view = animation_view;
        this.stateName = stateName;
        this.textView = textView;
    }
}
